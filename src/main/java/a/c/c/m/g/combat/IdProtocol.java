/*
 * Builds a 16007 request carrying a single long id, set by setId and written by getCommand after
 * the base header; doProtocol ignores any reply body.
 */
package a.c.c.m.g.combat;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class IdProtocol extends BaseProtocol {
    public long id;

    public IdProtocol() {
        this.protID = 16007;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {}

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeLong(this.id);
        return packetBuffer;
    }

    public void setId(long id) {
        this.id = id;
    }
}
