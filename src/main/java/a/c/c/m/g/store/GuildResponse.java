/*
 * Decodes protocol 11045 replies into a list of guilds, each with nested skill and member lists,
 * and offers a linear lookup by guild id. doProtocol acts only when stateCode is 1 and replaces
 * guilds as a whole, so findGuild sees the latest decoded reply. The reads carry no tags, so the
 * order of fields in each record must match the sender exactly.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class GuildResponse extends BaseProtocol {

    public ArrayList<GuildDetail> guilds;
    public int guildCount;

    public GuildResponse() {
        this.protID = 11045;
    }

    /**
     * Scans guilds in order and returns the first entry whose guildId matches. It returns null
     * when the list was never decoded or when no entry matches. If ids are duplicated, the earlier
     * entry wins.
     */
    public GuildDetail findGuild(int guildId) {
        if (null == this.guilds) {
            return null;
        } else {
            for (int idx = 0; idx < this.guilds.size(); ++idx) {

                if (this.guilds.get(idx).guildId == guildId) {
                    return this.guilds.get(idx);
                }
            }
        }

        return null;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.guildCount = in.readInt();
            this.guilds  = new ArrayList<>();

            for(int idx = 0; idx < this.guildCount; ++idx) {
                GuildDetail tmp = new GuildDetail();

                tmp.guildId = in.readInt();
                tmp.guildName = in.readString();
                tmp.leaderName = in.readString();
                tmp.memberCount = in.readInt();
                tmp.skills = new ArrayList<>();

                // The int stored in memberCount sets how many skill records follow. For example,
                // memberCount 2 means two six-field skill records are read before level.
                for(int idx2 = 0; idx2 < tmp.memberCount; ++idx2) {
                    GuildSkillInfo tmp2 = new GuildSkillInfo();

                    tmp2.skillId = in.readInt();
                    tmp2.label = in.readString();
                    tmp2.value = in.readString();
                    tmp2.skillLevel = in.readInt();
                    tmp2.cooldown = in.readInt();
                    tmp2.cost = in.readInt();

                    tmp.skills.add(tmp2);
                }

                tmp.level = in.readInt();
                tmp.members = new ArrayList<>();

                // In the same way, the int stored in level sets how many member records follow,
                // each read as id, rank, name and contribution.
                for(int idx3 = 0; idx3 < tmp.level; ++idx3) {
                    GuildMemberInfo tmp3 = new GuildMemberInfo();

                    tmp3.memberId = in.readLong();
                    tmp3.rank = in.readInt();
                    tmp3.memberName = in.readString();
                    tmp3.contribution = in.readInt();

                    tmp.members.add(tmp3);
                }

                this.guilds.add(tmp);
            }
        }
    }

    /**
     * These records are non-static inner classes, so they can only be created through an enclosing
     * GuildResponse instance, which is how doProtocol creates them.
     */
    public class GuildMemberInfo {
        public long memberId;
        public int rank;
        public String memberName;
        public int contribution;
    }

    public class GuildSkillInfo {
        public int skillId;
        public String label;
        public String value;
        public int skillLevel;
        public int cooldown;
        public int cost;
    }

    public class GuildDetail {
        public int guildId;
        public String guildName;
        public String leaderName;
        public int memberCount;
        public ArrayList<GuildSkillInfo> skills;
        public int level;
        public ArrayList<GuildMemberInfo> members;
    }
}
