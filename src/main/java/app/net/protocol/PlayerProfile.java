/*
 * Requests a profile by extraId and parses it on state code 1. The reply holds a login time, a
 * nickname, a rank byte and eight ints, then int-counted lists of attributes, skills and
 * basic-layout bonuses, and finally two flag bytes. The name for extraId is resolved locally
 * before any reading.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.GameData;
import java.util.ArrayList;

public class PlayerProfile extends BaseProtocol {
    public int extraId;
    public String extraName;

    public long lastLogin;
    public String nickname;
    public byte rank;

    public int gold;
    public int age;
    public int vipLevel;
    public int exp;
    public int guildId;
    public int mailCount;
    public int prestige;
    public int friendCount;

    public int attributeCount;
    public ArrayList<Attribute> attributes;

    public int skillCount;
    public ArrayList<Skill> skills;

    public int effectCount;
    public ArrayList<Bonus> effects;

    public byte flagA;
    public byte flagB;

    public PlayerProfile() {
        protID = 17012;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            // Uses the id that was sent in the request, so extraId must be set before the reply is
            // handled.
            extraName = GameData.lookupName(extraId);

            lastLogin = buf.readLong();

            // 排除异常数据
            if(lastLogin <= 1000) {
                // Values at or below 1000 are raised to 1000, e.g. 0 becomes 1000 while 1001
                // stays.
                lastLogin = 1000;
            }

            nickname = buf.readString();
            rank = buf.readByte();

            // The wire order is age, vipLevel, exp, guildId, gold, mailCount, prestige,
            // friendCount, which differs from the order the fields are declared in.
            age = buf.readInt();
            vipLevel = buf.readInt();
            exp = buf.readInt();
            guildId = buf.readInt();
            gold = buf.readInt();
            mailCount = buf.readInt();
            prestige = buf.readInt();
            friendCount = buf.readInt();

            // Counts here are full ints, unlike the byte counts in other messages; a negative
            // count reads nothing.
            attributeCount = buf.readInt();
            attributes = new ArrayList<>();
            for (int i = 0; i < attributeCount; ++i) {
                Attribute attr = new Attribute(buf);
                attributes.add(attr);
            }

            skillCount = buf.readInt();
            skills = new ArrayList<>();
            for (int i = 0; i < skillCount; ++i) {
                Skill skill = new Skill(buf);
                skills.add(skill);
            }

            effectCount = buf.readInt();
            effects = new ArrayList<>();
            for (int i = 0; i < effectCount; ++i) {
                Bonus effect = new Bonus();
                // Uses the basic layout without the extra type byte, unlike the effects in
                // PlayerDetail.
                effect.readBasic(buf);      //CAUTION: readBasic
                effects.add(effect);
            }

            flagA = buf.readByte();
            flagB = buf.readByte();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        // extraId has no setter, so it is assigned directly before sending; it defaults to 0.
        buf.writeInt(extraId);
        return buf;
    }
}
