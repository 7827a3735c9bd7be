/*
 * A shared record shape built three ways: from a PacketBuffer in one of three layouts chosen by
 * format, from an ItemInfo, or empty for StatusProtocol to fill. The format is kept in kind, and
 * resolveCode maps grade to a code. serial is derived at construction from ServerClock.now() minus
 * startTime.
 */
package app.net.protocol.game2;

import app.ui.main.ServerClock;
import app.io.packet.PacketBuffer;

public class RecordItem
{
    public boolean enabled;
    public boolean selected;
    public int code;
    public long uid;
    public byte itemType;
    public byte subType;
    public byte grade;
    public String title;
    public String desc;
    public int count;
    public int position;
    public int tier;
    public String icon;
    public String subtitle;
    public int width;
    public int height;
    public long startTime;
    public long endTime;
    public long remaining;
    public boolean hidden;
    public byte kind;
    public byte rank;
    public int sortKey;
    public String owner;
    public long score;
    public String note;
    public int level;
    public int bonus;
    public String tag;
    public long serial;
    
    /**
     * Every constructor starts code at -1, and it keeps that value unless resolveCode matches a
     * grade.
     */
    public RecordItem() {
        this.code = -1;
    }
    
    public RecordItem(final PacketBuffer packet, final int format) {
        this.code = -1;
        this.kind = (byte)format;
        // Format 0 reads no title or itemType and sets hidden; format 1 reads both and clears
        // hidden. Format 2 uses a separate ranking layout with no times, and any other format
        // reads nothing.
        if (format == 0) {
            this.uid = packet.readLong();
            this.subType = packet.readByte();
            this.grade = packet.readByte();
            this.resolveCode(this.grade);
            this.desc = packet.readString();
            this.count = packet.readInt();
            this.position = packet.readInt();
            this.tier = packet.readInt();
            this.icon = packet.readString();
            // Tiers 6 to 8 wrap the subtitle, so tier 7 with "ab" gives "mab_0"; tier 9 and above
            // read it unchanged.
            if (this.tier >= 6 && this.tier < 9) {
                this.subtitle = "m" + packet.readString() + "_0";
            }
            else {
                this.subtitle = packet.readString();
            }
            this.width = packet.readInt();
            this.height = packet.readInt();
            this.startTime = packet.readLong();
            // This uses the same derivation as ItemInfo.deadline: divide by 1000 and add 2, so
            // 60000 becomes 62.
            this.endTime = packet.readLong() / 1000L + 2L;
            this.remaining = packet.readLong();
            this.hidden = true;
        }
        else if (format == 1) {
            this.uid = packet.readLong();
            this.itemType = packet.readByte();
            this.subType = packet.readByte();
            this.grade = packet.readByte();
            this.resolveCode(this.grade);
            this.title = packet.readString();
            this.desc = packet.readString();
            this.count = packet.readInt();
            this.position = packet.readInt();
            this.tier = packet.readInt();
            this.icon = packet.readString();
            this.subtitle = packet.readString();
            this.width = packet.readInt();
            this.height = packet.readInt();
            this.startTime = packet.readLong();
            this.endTime = packet.readLong() / 1000L + 2L;
            this.remaining = packet.readLong();
            this.hidden = false;
        }
        else if (format == 2) {
            this.uid = packet.readLong();
            this.rank = packet.readByte();
            this.sortKey = packet.readInt();
            this.owner = packet.readString();
            this.desc = packet.readString();
            this.count = packet.readInt();
            this.position = packet.readInt();
            this.icon = packet.readString();
            this.width = packet.readInt();
            this.height = packet.readInt();
            this.score = packet.readLong();
            this.note = packet.readString();
            this.level = packet.readInt();
            this.bonus = packet.readInt();
            this.tag = packet.readString();
            // In format 2, tier comes after the tail fields, but the subtitle rule for tiers 6 to
            // 8 is the same as in format 0.
            this.tier = packet.readInt();
            if (this.tier >= 6 && this.tier < 9) {
                this.subtitle = "m" + packet.readString() + "_0";
            }
            else {
                this.subtitle = packet.readString();
            }
        }
        // Format 2 and unknown formats never set startTime, so for them serial equals
        // ServerClock.now().
        this.serial = ServerClock.now() - this.startTime;
    }
    
    /**
     * Grades 3, 0 and -10 give 10002, 2 gives 10001, and 1 gives 10003; any other grade leaves
     * code unchanged, normally -1.
     */
    public void resolveCode(final byte grade) {
        switch (grade) {
            case 3:
            case 0:
            case -10: {
                this.code = 10002;
                break;
            }
            case 2: {
                this.code = 10001;
                break;
            }
            case 1: {
                this.code = 10003;
                break;
            }
        }
    }
    
    /**
     * Copies an ItemInfo field by field into the format-1 shape, with several fields crossing
     * names: iconUrl goes to desc, desc to icon, price to width, sellPrice to height, and deadline
     * to endTime. kind stays 0 and serial is not computed.
     */
    public RecordItem(final ItemInfo info) {
        this.code = -1;
        this.uid = info.itemId;
        this.itemType = info.quality;
        this.subType = info.category;
        this.resolveCode(this.grade = info.state);
        this.title = info.name;
        this.desc = info.iconUrl;
        this.count = info.level;
        this.position = info.amount;
        this.tier = info.slotIndex;
        this.icon = info.desc;
        this.subtitle = info.extra;
        this.width = info.price;
        this.height = info.sellPrice;
        this.startTime = info.createTime;
        this.endTime = info.deadline;
        this.remaining = info.lastUsed;
        this.hidden = false;
    }
}
