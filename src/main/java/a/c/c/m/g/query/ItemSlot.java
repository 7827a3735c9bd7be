/*
 * Models an item decoded from several packet layouts. The buffer constructor reads the 8005 bag
 * record, readKind6 and readKind9 read two fixed-kind layouts, and readBasic reads a short id,
 * weight and name form. Each full reader ends by copying its wire values into the shared card
 * fields, so code that shows an item reads the same names whatever layout it came from. In the
 * constructor, the form byte selects an optional block: form 1 carries NamedEntry attributes and
 * form 5 carries RewardItem rewards.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.ui.trade.RewardItem;

import java.util.ArrayList;

public class ItemSlot {
    public int amount;

    public byte status;

    public String desc;

    public byte slotIndex;

    public int id;

    public int attrCount;

    public int cooldown;

    public String note;

    public int sortNo;

    public String name;

    public int rewardCount;

    public int subType;

    public byte kind;

    public int attrA;

    public int attrB;

    public int rewardSetId;

    public String text;

    public byte subKind;

    public String tag;

    public int weight;

    public byte form;

    public ArrayList<NamedEntry> attrs;

    public ArrayList<RewardItem> rewards;

    public byte quality;

    public byte grade;

    public String iconName;

    public long uid;

    public int listType;

    public int maxStack;

    public byte locked;

    public byte extraFlag;

    public String extraText;

    /** startIndex of the 12001/12005 page this item came in. */
    public int pageStart;

    public int slotLevel;

    public int slotFlag;

    /**
     * The names the item card (CardDetailDialog) reads, set by the readers from what their wire
     * carries: the list the item is looked up in again (category, its kind) and its group (id) or
     * key (uid, or id in the bag), how many are held and at most (weight), its picture, colour,
     * use and toggle flag, and a pack's rewards. unitCost and targetId come on no wire read here.
     */
    public byte category;
    public int groupId;
    public long key;
    public byte toggled;
    public byte usage;
    public int maxCount;
    public int unitCost;
    public String imageUrl;
    public int effect;
    public int targetId;
    public ArrayList<RewardItem> rewardId;
    public int rewardSlot;

    /** The number held, as the 8005 bag sends it (the first int of its common trailer). */
    public int count;

    public ItemSlot() {}

    /**
     * Reads only id, weight, name, desc and sortNo and sets none of the card fields, so those keep
     * their earlier values or defaults.
     */
    public void readBasic(PacketBuffer buffer) {
        this.id = buffer.readInt();
        this.weight = buffer.readInt();
        this.name = buffer.readString();
        this.desc = buffer.readString();
        this.sortNo = buffer.readInt();
    }

    /**
     * Sets kind, form and status itself because this layout does not carry them; the wire data
     * starts at the long uid.
     */
    public void readKind6(PacketBuffer buffer) {
        this.kind = 6;
        this.form = 1;
        this.status = 1;
        this.uid = buffer.readLong();
        this.sortNo = buffer.readInt();
        this.name = buffer.readString();
        this.desc = buffer.readString();
        this.text = buffer.readString();
        this.iconName = buffer.readString();
        // subType and amount are int fields filled from single signed bytes, so their values range
        // from -128 to 127.
        this.subType = buffer.readByte();
        this.quality = buffer.readByte();
        this.grade = buffer.readByte();
        this.amount = buffer.readByte();
        this.tag = buffer.readString();
        this.weight = buffer.readInt();
        this.slotIndex = buffer.readByte();
        this.cooldown = buffer.readInt();
        this.note = buffer.readString();
        this.locked = buffer.readByte();
        // For example, uid 42 with amount 3 and weight 10 gives key 42, count 3 and maxCount 10,
        // and effect takes the quality byte.
        this.category = 6;
        this.key = this.uid;
        this.imageUrl = this.iconName;
        this.effect = this.quality;
        this.count = this.amount;
        this.maxCount = this.weight;
    }

    /**
     * Reads the same leading fields as readKind6 but without icon, subType, quality, grade, amount
     * or tag, and adds extraText and extraFlag before locked.
     */
    public void readKind9(PacketBuffer buffer) {
        this.kind = 9;
        this.form = 1;
        this.status = 1;
        this.uid = buffer.readLong();
        this.sortNo = buffer.readInt();
        this.name = buffer.readString();
        this.desc = buffer.readString();
        this.text = buffer.readString();
        this.weight = buffer.readInt();
        this.slotIndex = buffer.readByte();
        this.cooldown = buffer.readInt();
        this.note = buffer.readString();
        this.extraText = buffer.readString();
        this.extraFlag = buffer.readByte();
        this.locked = buffer.readByte();
        this.category = 9;
        this.key = this.uid;
        // This layout carries no quantity, so each item counts as one.
        this.count = 1;
        this.maxCount = this.weight;
        this.toggled = this.extraFlag;
    }

    /**
     * Reads kind, subKind, id and form, then the block for that form, then the common trailer that
     * every form shares.
     */
    public ItemSlot(PacketBuffer buffer) {
        int i;
        this.kind = buffer.readByte();
        this.subKind = buffer.readByte();
        this.id = buffer.readInt();
        this.form = buffer.readByte();
        // Only forms 1 and 5 carry an extra block; for any other form, attrs and rewards stay
        // null.
        if (this.form == 1) {
            this.attrA = buffer.readInt();
            this.attrB = buffer.readInt();
            this.attrCount = buffer.readInt();
            this.attrs = new ArrayList<>();
            for (i = 0; i < this.attrCount; i++) {
                NamedEntry namedEntry = new NamedEntry();
                // The attribute key is read as an int and widened into NamedEntry's long key.
                namedEntry.key = buffer.readInt();
                namedEntry.level = buffer.readInt();
                namedEntry.name = buffer.readString();
                namedEntry.count = buffer.readInt();
                this.attrs.add(namedEntry);
            }
        } else if (this.form == 5) {
            this.rewardSetId = buffer.readInt();
            this.rewardCount = buffer.readInt();
            this.rewards = new ArrayList<>();
            for (i = 0; i < this.rewardCount; i++) {
                RewardItem rewardItem = new RewardItem();
                rewardItem.groupId = buffer.readInt();
                rewardItem.itemId = buffer.readInt();
                rewardItem.name = buffer.readString();
                rewardItem.count = buffer.readInt();
                // index records the reward's position in this list, starting at 0.
                rewardItem.index = i;
                this.rewards.add(rewardItem);
            }
        }
        this.sortNo = buffer.readInt();
        // The first trailer int serves as both sortNo and the held count.
        this.count = this.sortNo;
        this.name = buffer.readString();
        this.desc = buffer.readString();
        this.text = buffer.readString();
        this.weight = buffer.readInt();
        this.slotIndex = buffer.readByte();
        this.cooldown = buffer.readInt();
        this.note = buffer.readString();
        this.status = buffer.readByte();
        // category mirrors kind, and groupId and key both take the int id, so id 7 gives groupId 7
        // and key 7. rewardId refers to the same list object as rewards.
        this.category = this.kind;
        this.groupId = this.id;
        this.key = this.id;
        this.usage = this.form;
        this.rewardId = this.rewards;
        this.rewardSlot = this.rewardSetId;
        this.maxCount = this.weight;
    }
}
