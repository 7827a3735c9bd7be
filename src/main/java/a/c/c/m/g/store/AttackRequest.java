/*
 * Sends protocol 11019 with a target uid and a level. When stateCode is 1, it overwrites both
 * fields with the values the reply carries.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class AttackRequest extends BaseProtocol {
    public long targetUid;
    public int level;

    public AttackRequest() {
        this.protID = 11019;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // The reply is read back in the same order as it is written: the long first, then the int.
        command.writeLong(this.targetUid);
        command.writeInt(this.level);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.targetUid = in.readLong();
            this.level = in.readInt();
        }
    }

    public void setParams(long arg_targetUid, int arg_level) {
        this.targetUid = arg_targetUid;
        this.level = arg_level;
    }
}
