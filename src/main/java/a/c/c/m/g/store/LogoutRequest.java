/*
 * Sends protocol 11011 with a single stamp value and reads nothing back.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class LogoutRequest extends BaseProtocol {
    public long stamp;

    public LogoutRequest() {
        this.protID = 11011;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // stamp is 0 unless setStamp ran before getCommand.
        command.writeLong(this.stamp);
        return command;
    }
}
