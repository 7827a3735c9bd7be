/*
 * Holds one item's fields and decodes them from a PacketBuffer in several wire layouts. Each
 * reader consumes a fixed field sequence that must match the sender's exactly, so it cannot be
 * reordered. A field absent from the chosen layout keeps its previous or default value. The
 * fullest layout also fills nested stat, gem, skill and attribute lists and adds bonus shorts onto
 * base stats. Another layout gates a skill list and an AttributeInfo on flag values.
 */
package a.c.c.m.g.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.io.packet.PacketBuffer;

/**
 * 物品信息类
 */
public class ItemInfo {
    public long uid;
    public String name;
    public int flagC;
    /**
     * 1 marks an item the player must confirm by retyping its name (ConfirmPage) and whose detail
     * pages add a suffix to its name: the flag (flagC) that readFull reads after the uid.
     */
    public int confirmFlag;
    /** Suffix the detail pages append to name; set by them, never read from the wire. */
    public String displayName = "";
    /**
     * Collects non-empty gem titles in readFull. It is not cleared there, so repeated reads on one
     * instance keep earlier titles, with duplicates removed.
     */
    public List<String> names = new ArrayList<>();
    /**
     * Removes later duplicates in place, keeping each string's first occurrence and the original
     * order, and returns the same list; e.g. [a, b, a, c, b] becomes [a, b, c]. Scanning j
     * downward keeps the remaining indices valid after a removal. The cost is quadratic in the
     * list size.
     */
    public static List<String> removeDuplicates(List<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }
    public int baseLevel;
    public int spirit;
    public int rarity;
    public int cost;
    public int stamina;
    public int attack;
    public int strength;
    public int quality;
    public int durability;
    public int speed;
    public int luck;
    public int hpBonus;
    public int armor;
    public int defBonus;
    public short wisdom;
    public short tier;
    public short reserve;
    public short ward;
    public short spare;
    public short keepFlag;
    public int intellect;
    public byte hasExtra;
    public int skillCount;
    public ArrayList<Integer> skillIds;
    public int extraValue;
    public byte flagA;
    public byte attrCount;
    public int version;
    public int minLevel;
    public ArrayList<ServerListEntry> statList;
    public int statCount;
    public ArrayList<PlayerInfo> gems = new ArrayList<>();
    public ArrayList<LabeledEntry> attributes = new ArrayList<>();
    public int spdBonus;
    public int critBonus;
    public int dodgeBonus;
    public int hitBonus;
    public int magicBonus;
    public int resistBonus;
    public int slot;
    public AttributeInfo extraInfo;
    public String playerName;
    public int weight;
    public int atkBonus;
    /**
     * 读取基本信息(读取的顺序必须与传入的顺序一致)
     */
    public void readBasic(PacketBuffer inBuff) {
        uid = inBuff.readLong();
        name = inBuff.readString();
        baseLevel = inBuff.readInt();
        spirit = inBuff.readInt();
        rarity = inBuff.readInt();
        attack = inBuff.readInt();
        strength = inBuff.readInt();
        quality = inBuff.readInt();
        durability = inBuff.readInt();
        speed = inBuff.readInt();
        
        agility = inBuff.readInt();
        flagC = inBuff.readInt();
    }
    
    public int agility;
    /**
     * 读取全部信息，部分属性为基础值加上随后读取的加成值
     */
    public void readFull(PacketBuffer inBuff) {
        uid = inBuff.readLong();
        flagC = inBuff.readInt();
        // Only readFull sets confirmFlag. The other readers assign flagC and leave confirmFlag
        // unchanged.
        confirmFlag = flagC;
        name = inBuff.readString();
        baseLevel = inBuff.readInt();
        spirit = inBuff.readInt();
        rarity = inBuff.readInt();
        
        cost = inBuff.readInt();
        stamina = inBuff.readInt();
        // These bases are held in locals until the six bonus shorts further down are read, and are
        // then summed into attack, strength, quality, hpBonus, armor and defBonus.
        int attackBase = inBuff.readInt();
        int strengthBase = inBuff.readInt();
        int qualityBase = inBuff.readInt();
        
        durability = inBuff.readInt();
        speed = inBuff.readInt();
        luck = inBuff.readInt();
        int hpBase = inBuff.readInt();
        int armorBase = inBuff.readInt();
        
        int defBase = inBuff.readInt();
        // statCount prefixes statList. Each entry reads its own fields through
        // ServerListEntry.readFrom.
        statCount = inBuff.readInt();
        statList = new ArrayList<>();
        for (int i = 0; i < statCount; i++) {
            ServerListEntry listEntry = new ServerListEntry();
            listEntry.readFrom(inBuff);
            statList.add(listEntry);
        }
        // intellect serves as the number of gem records that follow. extraValue is reset to 0 and
        // passed to each readFrom call.
        intellect = inBuff.readInt();
        gems.clear();
        extraValue = 0;
        for (int i = 0; i < intellect; i++) {
            PlayerInfo player = new PlayerInfo();
            player.readFrom(inBuff, extraValue);
            gems.add(player);
            // Null or empty titles are skipped, and the rest are appended to names.
            if(!TextUtils.isEmpty(gems.get(i).title)) {
            	names.add(gems.get(i).title);
            }
        }
        
        names = removeDuplicates(names);
        minLevel = inBuff.readInt();
        wisdom = inBuff.readShort();
        tier = inBuff.readShort();
        reserve = inBuff.readShort();
        ward = inBuff.readShort();
        spare = inBuff.readShort();
        keepFlag = inBuff.readShort();
        // Effective stat = base + bonus; e.g. attackBase 120 with wisdom 15 gives attack 135. The
        // short bonus widens to int before the addition.
        attack = attackBase + wisdom;
        strength = strengthBase + tier;
        quality = qualityBase + reserve;
        hpBonus = hpBase + ward;
        armor = armorBase + spare;
        defBonus = defBase + keepFlag;
        // hasExtra is only stored here. Unlike readComplete, no AttributeInfo is read after it.
        hasExtra = inBuff.readByte();
        skillCount = inBuff.readInt();
        skillIds = new ArrayList<>();
        for (int i = 0; i < skillCount; i++) {
            skillIds.add(Integer.valueOf(inBuff.readInt()));
        }
        flagA = inBuff.readByte();
        // attrCount is a signed byte, and a negative value makes the loop read no attributes.
        attrCount = inBuff.readByte();
        attributes.clear();
        for (int i = 0; i < attrCount; i++) {
            LabeledEntry entry = new LabeledEntry();
            entry.id = inBuff.readInt();
            entry.label = inBuff.readString();
            entry.kind = inBuff.readByte();
            attributes.add(entry);
        }
        
        version = inBuff.readInt();
    }
    
    /**
     * 读取简要信息
     */
    public void readSimple(PacketBuffer inBuff) {
        // Besides readComplete, this is the only layout that carries slot.
        uid = inBuff.readLong();
        name = inBuff.readString();
        baseLevel = inBuff.readInt();
        spirit = inBuff.readInt();
        slot = inBuff.readInt();
    }
    
    /**
     * 读取摘要信息
     */
    public void readSummary(PacketBuffer inBuff) {
        // This layout has no name, so name and the stats not listed keep their prior values.
        uid = inBuff.readLong();
        spirit = inBuff.readInt();
        cost = inBuff.readInt();
        stamina = inBuff.readInt();
        luck = inBuff.readInt();
        speed = inBuff.readInt();
    }
    /** 读取详细信息 */
    public void readDetails(PacketBuffer inBuff) {
        // Matches readFull's field order from uid through armor. Stats are stored as sent with no
        // bonus added, confirmFlag is not set, and nothing after armor is read.
        uid = inBuff.readLong();
        flagC = inBuff.readInt();
        name = inBuff.readString();
        baseLevel = inBuff.readInt();
        spirit = inBuff.readInt();
        rarity = inBuff.readInt();
        
        cost = inBuff.readInt();
        stamina = inBuff.readInt();
        attack = inBuff.readInt();
        strength = inBuff.readInt();
        quality = inBuff.readInt();
        
        durability = inBuff.readInt();
        speed = inBuff.readInt();
        luck = inBuff.readInt();
        hpBonus = inBuff.readInt();
        armor = inBuff.readInt();
    }
    /**
     * Behaves exactly like readDetails.
     */
    public void readDetailsCopy(PacketBuffer inBuff) {
        readDetails(inBuff);
    }
    /**
     * 读取预览信息
     */
    public void readPreview(PacketBuffer inBuff) {
        // baseLevel precedes name here, the reverse of the other layouts. weight is read only by
        // this reader.
        uid = inBuff.readLong();
        baseLevel = inBuff.readInt();
        name = inBuff.readString();
        spirit = inBuff.readInt();
        rarity = inBuff.readInt();
        attack = inBuff.readInt();
        strength = inBuff.readInt();
        quality = inBuff.readInt();
        weight = inBuff.readInt();
    }
    /**
     * 读取完整信息(读取的顺序必须与传入的顺序一致)
     */
    public void readComplete(PacketBuffer inBuff) {
        uid = inBuff.readLong();
        name = inBuff.readString();
        baseLevel = inBuff.readInt();
        spirit = inBuff.readInt();
        rarity = inBuff.readInt();
        attack = inBuff.readInt();
        strength = inBuff.readInt();
        quality = inBuff.readInt();
        durability = inBuff.readInt();
        speed = inBuff.readInt();
        slot = inBuff.readInt();
        hpBonus = inBuff.readInt();
        armor = inBuff.readInt();
        // 为1时后面带技能列表
        flagC = inBuff.readInt();
        // When flagC is not 1, no skill data is on the wire and skillIds keeps its previous value,
        // which is null on a fresh instance.
        if (flagC == 1) {
            skillCount = inBuff.readInt();
            skillIds = new ArrayList<>();
            for (int i = 0; i < skillCount; i++) {
                int skillId = inBuff.readInt();
                skillIds.add(Integer.valueOf(skillId));
            }
        }
        defBonus = inBuff.readInt();
        // Only three of the six bonus shorts appear in this layout, and they are stored without
        // being added to the base stats.
        wisdom = inBuff.readShort();
        tier = inBuff.readShort();
        reserve = inBuff.readShort();
        atkBonus = inBuff.readInt();
        spdBonus = inBuff.readInt();
        critBonus = inBuff.readInt();
        dodgeBonus = inBuff.readInt();
        hitBonus = inBuff.readInt();
        magicBonus = inBuff.readInt();
        resistBonus = inBuff.readInt();
        hasExtra = inBuff.readByte();
        // Only hasExtra == 1 carries an AttributeInfo. Otherwise extraInfo keeps its value and
        // version follows directly.
        if (hasExtra == 1) {
            extraInfo = new AttributeInfo();
            extraInfo.read(inBuff);
        }
        version = inBuff.readInt();
    }
}
