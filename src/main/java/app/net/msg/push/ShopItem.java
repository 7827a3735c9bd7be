/*
 * Holds one shop entry parsed by readFrom in wire order: a uid long, item id, count, title, price,
 * discount, stock and limit, then quality and flag bytes. The reads follow this order exactly
 * because each one advances the buffer.
 */
package app.net.msg.push;

import app.io.packet.PacketBuffer;

public class ShopItem {
    public long uid;
    public byte quality;
    public byte flag;
    public int itemId;
    public int stock;
    public int price;
    public int limit;
    public int discount;
    public String title;
    public int count;

    public void readFrom(PacketBuffer pkt) {
        this.uid = pkt.readLong();
        this.itemId = pkt.readInt();
        this.count = pkt.readInt();
        this.title = pkt.readString();
        this.price = pkt.readInt();
        this.discount = pkt.readInt();
        this.stock = pkt.readInt();
        this.limit = pkt.readInt();
        this.quality = pkt.readByte();
        this.flag = pkt.readByte();
    }
}
