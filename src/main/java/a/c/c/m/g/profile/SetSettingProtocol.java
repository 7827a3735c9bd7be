/*
 * Sends a slot int followed by a timestamp long, both set through update before getCommand, and
 * reads nothing from the response.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SetSettingProtocol extends BaseProtocol {

    public int slot;
    public long timestamp;

    public SetSettingProtocol() {
        this.protID = 15007;
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {

    }

    public void update(int i, long j) {
        this.slot = i;
        this.timestamp = j;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        // The slot goes out before the timestamp, in the same order as update's arguments.
        command.writeInt(this.slot);
        command.writeLong(this.timestamp);
        return command;
    }
}
