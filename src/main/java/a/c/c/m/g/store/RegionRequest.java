/*
 * Builds protocol 11022 as a send-only message: setRegion stores two longs that getCommand
 * appends, region then shard, and doProtocol ignores any reply body.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class RegionRequest extends BaseProtocol {
    public long regionId;
    public long shardId;

    public void setRegion(long region, long shard) {
        this.regionId = region;
        this.shardId = shard;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.regionId);
        pkt.writeLong(this.shardId);
        return pkt;
    }

    public RegionRequest() {
        this.protID = 11022;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
    }
}
