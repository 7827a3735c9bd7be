/*
 * Sends protocol 11016 with a dungeon id. When stateCode is 1, it replaces that id with the one
 * the reply returns.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class DungeonRequest extends BaseProtocol {
    public long dungeonId;

    public DungeonRequest() {
        this.protID = 11016;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            // The same field holds both the request and the reply, so after a successful read the
            // id that was sent is gone.
            this.dungeonId = in.readLong();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.dungeonId);
        return command;
    }

    public void setDungeonId(long dungeonId) {
        this.dungeonId = dungeonId;
    }
}
