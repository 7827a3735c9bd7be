/*
 * Sends protocol 11012 with a revive time. When stateCode is 1, it overwrites that time with the
 * value from the reply.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ReviveRequest extends BaseProtocol {
    public long reviveTime;

    public ReviveRequest() {
        this.protID = 11012;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.reviveTime = in.readLong();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // reviveTime is 0 unless setReviveTime ran or an earlier reply was decoded.
        command.writeLong(this.reviveTime);
        return command;
    }

    public void setReviveTime(long reviveTime) {
        this.reviveTime = reviveTime;
    }
}
