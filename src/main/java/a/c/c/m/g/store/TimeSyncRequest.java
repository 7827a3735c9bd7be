/*
 * Sends protocol 11013 with a sync time. When stateCode is 1, it overwrites that time with the one
 * from the reply.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TimeSyncRequest extends BaseProtocol {
    public long syncTime;

    public TimeSyncRequest() {
        this.protID = 11013;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.syncTime = in.readLong();

        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.syncTime);
        return command;
    }

    /**
     * syncTime is 0 unless it is set here or by an earlier reply.
     */
    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }
}
