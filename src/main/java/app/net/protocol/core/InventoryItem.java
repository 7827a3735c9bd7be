/*
 * Decodes one inventory entry from a packet buffer. Fields are read in a fixed wire order that
 * differs from their declaration order: id, name, z, type, description, level, quality, price,
 * stack, expire, x, y. Any change to this sequence shifts every later field.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class InventoryItem {
    public long price;
    public byte itemType;
    public long itemId;
    public int x;
    public String itemName;
    public long expire;
    public String itemDesc;
    public int y;
    public int itemLevel;
    public byte quality;
    public int z;
    public byte stack;

    public void read(PacketBuffer data) {
        this.itemId = data.readLong();
        this.itemName = data.readString();
        this.z = data.readInt();
        this.itemType = data.readByte();
        this.itemDesc = data.readString();
        this.itemLevel = data.readInt();
        this.quality = data.readByte();
        this.price = data.readLong();
        this.stack = data.readByte();
        this.expire = data.readLong();
        this.x = data.readInt();
        this.y = data.readInt();
    }
}
