/*
 * Builds protocol 11023 as a send-only message: setZone stores two longs that getCommand appends
 * to the base buffer, zone first, and doProtocol reads nothing from any reply.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class RegionQuery extends BaseProtocol {
    public long zoneId;
    public long channelId;

    public void setZone(long zone, long channel) {
        this.zoneId = zone;
        this.channelId = channel;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.zoneId);
        pkt.writeLong(this.channelId);
        return pkt;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
    }

    public RegionQuery() {
        this.protID = 11023;
    }
}
