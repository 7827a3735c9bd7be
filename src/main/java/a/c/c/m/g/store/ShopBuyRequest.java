/*
 * Sends protocol 11046 with a shop id. When stateCode is 1, it reads a long from the reply into
 * buyCount.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ShopBuyRequest extends BaseProtocol {

    public long buyCount;

    public long shopId;

    public ShopBuyRequest() {
        this.protID = 11046;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // Only shopId is sent; buyCount is filled only by the reply.
        command.writeLong(this.shopId);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.buyCount = in.readLong();
        }
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
