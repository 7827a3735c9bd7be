/*
 * Parses one item record from the buffer. The record holds fixed fields, a counted list of
 * sub-items, a counted list of extras with an optional expiry time, one more extra marked by a
 * flag byte, and a trailing string. Each optional part is read only when its condition holds, so
 * the reads must stay in this order to match the record.
 */
package protocol.message;

import app.io.packet.PacketBuffer;

import java.util.ArrayList;

public class ItemInfo {
    public int itemType;
    public byte flag;
    public String iconName;
    public String description;
    public long expireTime;
    public ArrayList<SubItem> subItems;
    public int quantity;
    public ArrayList<ExtraEntry> extras;
    public int level;
    public String name;
    public String note;
    public float price;
    public int extraCount;
    public String priceText;
    public String tail;
    public int subCount;
    public int total;
    public String title;

    public void readFrom(final PacketBuffer packetBuffer) {
        this.itemType = packetBuffer.readInt();
        this.name = packetBuffer.readString();
        this.title = packetBuffer.readString();
        this.level = packetBuffer.readInt();
        this.iconName = packetBuffer.readString();
        this.priceText = packetBuffer.readString();
        // The price arrives as text and is parsed here. Text that is not a number throws
        // NumberFormatException and stops the record partway.
        this.price = Float.parseFloat(this.priceText);
        this.quantity = packetBuffer.readInt();
        this.description = packetBuffer.readString();
        this.subCount = packetBuffer.readInt();
        this.subItems = new ArrayList<>();
        for (int i = 0; i < this.subCount; ++i) {
            final SubItem subItem = new SubItem();
            subItem.readFrom(packetBuffer);
            this.subItems.add(subItem);
        }
        // total starts equal to extraCount and grows by one if the flagged extra follows. For
        // example, 2 extras with flag 1 give total 3 and three entries in extras.
        this.total = this.extraCount = packetBuffer.readInt();
        this.extras = new ArrayList<>();
        for (int j = 0; j < this.extraCount; ++j) {
            final ExtraEntry extraInfo = new ExtraEntry();
            extraInfo.readFrom(packetBuffer);
            this.extras.add(extraInfo);
        }
        // The expiry time is present only when at least one extra came. A value of zero or below
        // is stored as -100, and with no extras expireTime keeps its prior value.
        if (this.extraCount > 0) {
            this.expireTime = packetBuffer.readLong();
            if (this.expireTime <= 0L) {
                this.expireTime = -100L;
            }
        }
        this.flag = packetBuffer.readByte();
        // flag 1 appends one more extra entry of kind 1
        if (this.flag == 1) {
            ++this.total;
            final ExtraEntry focusInfo = new ExtraEntry();
            focusInfo.name = packetBuffer.readString();
            focusInfo.kind = 1;
            focusInfo.amount = packetBuffer.readInt();
            this.extras.add(focusInfo);
        }
        this.tail = packetBuffer.readString();
    }
}
