/*
 * Decodes one list entry from the buffer and classifies it while reading. Rank thresholds A, B, D
 * and E above their matching ResourceManager limits mark it special. The entry is marked invalid
 * by any of: threshold C above its limit, a power cap above the player's power from protocol 1017,
 * or a reversed attribute, tag or bonus range. Every field is still read after a flag is set, so
 * the buffer stays aligned for the next entry.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.ProtocolManager;
import app.net.protocol.extra.PlayerInfoProtocol;
import app.game.core.client.data.ResourceManager;
import java.util.ArrayList;
import java.util.List;

public class ListEntry {
    public boolean isValid = true;
    public boolean isSpecial = false;

    public int id;
    public byte kind;
    public long time;
    public byte level;
    public String name;
    public String description;

    public int minRankA;
    public int minRankB;
    public int minRankC;
    public int minRankD;
    public int minRankE;

    public int maxValue;
    public byte subtype;

    public List<Attribute> attributes;

    public byte tagCount;
    public List<Skill> tags;

    public byte bonusCount;
    public List<Bonus> bonuses;

    public ListEntry(PacketBuffer buf) {
        // Fetched before reading so that the later power check can compare against the current
        // player info.
        PlayerInfoProtocol playerInfo = (PlayerInfoProtocol)ProtocolManager.getInstance().getProtocol(1017);

        id = buf.readInt();
        kind = buf.readByte();
        time = buf.readLong();
        level = buf.readByte();
        name = buf.readString();
        description = buf.readString();

        minRankA = buf.readInt();
        // The limit indexes are 1 for A, 3 for B, 5 for C, 0 for D and 2 for E; the !isSpecial
        // guard only skips lookups once the flag is already set.
        if(!isSpecial &&  minRankA > ResourceManager.getInstance().getLimit(1)) {
            isSpecial = true;
        }

        minRankB = buf.readInt();
        if(!isSpecial &&  minRankB > ResourceManager.getInstance().getLimit(3)) {
            isSpecial = true;
        }

        minRankC = buf.readInt();
        if(isValid &&  minRankC > ResourceManager.getInstance().getLimit(5)) {
            isValid = false;
        }

        minRankD = buf.readInt();
        if(!isSpecial &&  minRankD > ResourceManager.getInstance().getLimit(0)) {
            isSpecial = true;
        }

        minRankE = buf.readInt();
        if(!isSpecial &&  minRankE > ResourceManager.getInstance().getLimit(2)) {
            isSpecial = true;
        }

        maxValue = buf.readInt();
        // A maxValue of -1 means no cap. For example, maxValue 500 with power 400 invalidates the
        // entry, while -1 never does.
        if(isValid &&  maxValue != -1 && maxValue > playerInfo.power) {
            isValid = false;
        }

        subtype = buf.readByte();
        attributes = new ArrayList<Attribute>();
        // subtype also serves as the attribute count; a negative byte reads none.
        for (int i = 0; i < subtype; ++i) {
            Attribute attr = new Attribute(buf);
            attributes.add(attr);

            if(isValid) {
                if (attr.min > attr.max) {
                    isValid = false;
                }
            }
        }

        tagCount = buf.readByte();
        tags = new ArrayList<Skill>();
        for (int i = 0; i < tagCount; ++i) {
            Skill tag = new Skill(buf);
            tags.add(tag);

            if(isValid) {
                // This is the same condition as Skill.isOverLimit, rechecked here only while the
                // entry is still valid.
                if (tag.level > tag.maxLevel) {
                    isValid = false;
                }
            }
        }

        bonusCount = buf.readByte();
        bonuses = new ArrayList<Bonus>();
        for (int i = 0; i < bonusCount; ++i) {
            Bonus bonus = new Bonus();
            // The basic layout has no extra type byte, so readDetailed here would misalign the
            // rest of the entry.
            bonus.readBasic(buf); //CAUTION: readBasic
            bonuses.add(bonus);

            if(isValid) {
                if (bonus.min > bonus.max) {
                    isValid = false;
                }
            }
        }
    }
}
