/*
 * Builds protocol 11058. getCommand sends the player id set by setPlayerId, and doProtocol reads
 * back id, name, level and vip in that fixed order, overwriting the id that was sent.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class NameQueryReply extends BaseProtocol {
    public int level;
    public long playerId;
    public String name;
    public int vip;

    public void setPlayerId(long id) {
        this.playerId = id;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        this.playerId = pkt.readLong();
        this.name = pkt.readString();
        this.level = pkt.readInt();
        this.vip = pkt.readInt();
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.playerId);
        return pkt;
    }

    public NameQueryReply() {
        this.protID = 11058;
    }
}
