/*
 * Requests details for one item and parses the player state that comes back. setItem fills the
 * request fields from an Item, and getCommand writes them as long, int, int. On state code 1,
 * doProtocol reads core stats, then a block of attributes, gems, skills, effects, title and time
 * left when hasGems is 1, then a second stats block with a cooldown when hasStats is 1. On state
 * code 0 it reads only level and rank. Several values are adjusted right after reading, and the
 * later adjustments add to exp and expNext as already modified.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class PlayerDetail extends BaseProtocol {
    public long itemId;
    public int itemCount;
    public int itemLevel;

    public Item item;

    public int level;
    public int coins;
    public int rank;
    public long exp;
    public long expNext;
    public String guildName;

    public byte hasGems;
    public byte hasStats;

    public int strength;
    public int agility;
    public int intellect;
    public int stateB;
    public int attackBonus;
    public int defenseBonus;

    public byte gemCount;
    public ArrayList<Attribute> gems;

    public byte skillCount;

    public ArrayList<Skill> skills;

    public byte effectCount;
    public ArrayList<Bonus> effects;

    public String title;
    public long timeLeft;

    public int stateA;
    public int luck;
    public int stamina;
    public int spirit;
    public int vitality;
    public long cooldown;

    public PlayerDetail() {
        protID = 17007;
    }

    public void setItem(Item item) {
        // The request long is the item's timestamp and the first int is the item's id, in the
        // order getCommand writes them.
        itemId = item.timestamp;
        itemCount = item.itemId;
        itemLevel = item.itemLevel;

        this.item = item;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        Logger.debug("Prot", "doProtocol -------------------------------- " + protID );

        switch (stateCode) {
            case 1: {
                level = buf.readInt();
                coins = buf.readInt();
                exp = buf.readLong();

                // 修复异常数据
                if(exp < 1000) {
                    // Coins are zeroed whenever exp reads below 1000. For example, exp 999 with
                    // coins 50 leaves coins at 0, while exp 1000 keeps them.
                    coins = 0;
                }

                expNext = buf.readLong();
                rank = buf.readInt();
                guildName = buf.readString();

                hasGems = buf.readByte();

                // Every field in this block depends on hasGems being exactly 1; any other value
                // skips straight to hasStats.
                if (hasGems == 1) {
                    strength = buf.readInt();
                    agility = buf.readInt();
                    intellect = buf.readInt();
                    stateB = buf.readInt();
                    attackBonus = buf.readInt();
                    defenseBonus = buf.readInt();

                    gemCount = buf.readByte();
                    gems = new ArrayList<Attribute>();
                    for (int i = 0; i < gemCount; ++i) {
                        Attribute attr = new Attribute(buf);
                        gems.add(attr);
                    }

                    skillCount = buf.readByte();
                    skills = new ArrayList<Skill>();
                    for (int i = 0; i < skillCount; ++i) {
                        Skill skill = new Skill(buf);
                        skills.add(skill);
                    }

                    effectCount = buf.readByte();
                    effects = new ArrayList<Bonus>();
                    for (int i = 0; i < effectCount; ++i) {
                        Bonus effect = new Bonus();
                        // The detailed layout includes the extra type byte and the optional extra
                        // int, unlike the basic layout used elsewhere.
                        effect.readDetailed(buf);       //CAUTION: readDetailed
                        effects.add(effect);
                    }

                    title = buf.readString();

                    timeLeft = buf.readLong();

                    // 修复异常数据: shift exp/expNext by the missing time, then clamp
                    if(timeLeft <= 1000) {
                        // Shifts both exp and expNext by the gap to 4000. For example, timeLeft
                        // 600 adds 3400 to each and sets timeLeft to 4000, while 1001 is left
                        // alone.
                        exp += 4000 - timeLeft;
                        expNext += 4000 - timeLeft;
                        timeLeft = 4000;
                    }
                }

                hasStats = buf.readByte();

                if (hasStats == 1) {
                    stateA = buf.readInt();
                    luck = buf.readInt();
                    stamina = buf.readInt();
                    spirit = buf.readInt();
                    vitality = buf.readInt();

                    cooldown = buf.readLong();

                    // 修复异常数据
                    if(cooldown <= 1000) {
                        // The same shift is taken from cooldown and applied on top of any timeLeft
                        // shift. For example, timeLeft 600 and cooldown 1000 add 3400 and then
                        // 3000, 6400 in total.
                        exp += 4000 - cooldown;
                        expNext += 4000 - cooldown;
                        cooldown = 4000;
                    }
                }
                break;
            }
            // No break is needed because this is the last case. Other state codes read nothing and
            // leave all fields as they were.
            case 0: {
                level = buf.readInt();
                rank = buf.readInt();
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeLong(itemId);
        buf.writeInt(itemCount);
        buf.writeInt(itemLevel);
        return buf;
    }
}
