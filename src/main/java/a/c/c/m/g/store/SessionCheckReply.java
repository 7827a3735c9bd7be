/*
 * Builds protocol 11021. getCommand sends the token set by setToken, and doProtocol reads code
 * then status only when the base state code is 2, leaving both unchanged otherwise.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class SessionCheckReply extends BaseProtocol {
    public int status;
    public long token;
    public int code;

    public void setToken(long t) {
        this.token = t;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 2) {
            this.code = pkt.readInt();
            this.status = pkt.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.token);
        return pkt;
    }

    public SessionCheckReply() {
        this.protID = 11021;
    }
}
