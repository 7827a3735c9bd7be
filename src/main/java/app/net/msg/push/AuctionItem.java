/*
 * Holds one auction listing, filled by readFrom in wire order: id, seller id and name, price, item
 * name, quality byte and expiry long; the reading order, not the field order, has to match the
 * sender.
 */
package app.net.msg.push;

import app.io.packet.PacketBuffer;

public class AuctionItem {
    public long auctionId;
    public int sellerId;
    public String sellerName;
    public int price;
    public String itemName;
    public byte quality;
    public long expireAt;

    public void readFrom(PacketBuffer pkt) {
        this.auctionId = pkt.readLong();
        this.sellerId = pkt.readInt();
        this.sellerName = pkt.readString();
        this.price = pkt.readInt();
        this.itemName = pkt.readString();
        this.quality = pkt.readByte();
        this.expireAt = pkt.readLong();
    }
}
