/*
 * Parses one item record from a PacketBuffer in a fixed field order. ItemListProtocol builds lists
 * of these, and RecordItem can be built from one.
 */
package app.net.protocol.game2;

import app.io.packet.PacketBuffer;

public class ItemInfo
{
    public boolean locked;
    public boolean visible;
    public long itemId;
    public byte quality;
    public byte category;
    public byte state;
    public String name;
    public String iconUrl;
    public int level;
    public int amount;
    public int slotIndex;
    public String desc;
    public int price;
    public int sellPrice;
    public String extra;
    public long createTime;
    public long deadline;
    public long lastUsed;

    /**
     * Each read advances the shared buffer, so reordering any line shifts every later field and
     * throws off the caller's remaining reads.
     */
    public ItemInfo(final PacketBuffer packet) {
        this.itemId = packet.readLong();
        this.quality = packet.readByte();
        this.category = packet.readByte();
        this.state = packet.readByte();
        this.name = packet.readString();
        this.iconUrl = packet.readString();
        this.level = packet.readInt();
        this.amount = packet.readInt();
        this.slotIndex = packet.readInt();
        this.desc = packet.readString();
        this.price = packet.readInt();
        this.sellPrice = packet.readInt();
        this.extra = packet.readString();
        this.createTime = packet.readLong();
        // The raw value is divided by 1000 and 2 is added, so 90000 becomes 92; ItemListProtocol
        // sorts on this derived value.
        this.deadline = packet.readLong() / 1000L + 2L;
        this.lastUsed = packet.readLong();
    }
}
