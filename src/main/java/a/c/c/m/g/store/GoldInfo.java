/*
 * Sends protocol 11010 with a session id. When stateCode is 1, it stores the server time read from
 * the reply.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class GoldInfo extends BaseProtocol {
    public long sessionId;
    public long serverTime;

    public GoldInfo() {
        this.protID = 11010;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.serverTime = in.readLong();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();

        // sessionId is only written out and never read back; serverTime is only read in.
        command.writeLong(this.sessionId);

        return command;
    }

    public void setSessionId(long arg_sessionId) {
        this.sessionId = arg_sessionId;
    }
}
