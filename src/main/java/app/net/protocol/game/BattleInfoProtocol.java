/*
 * Requests the detail of one battle (protocol 19002) by appending a seed to the buffer from the
 * base getCommand, and decodes the reply into public fields. doProtocol branches on stateCode: -2
 * carries only an error string, 1 carries the full record read in wire order, and any other code
 * reads nothing. The skills, buffs and passives lists are each preceded by a one-byte count. After
 * decoding, elapsed is worked out from the server clock and the received start time.
 */
package app.net.protocol.game;

import app.ui.main.ServerClock;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

/// <summary>
/// 关卡详细信息
/// </summary>
public class BattleInfoProtocol extends BaseProtocol {

    public BattleInfoProtocol() {
        protID = 19002;
    }

    public long seed;

    public String title;
    public String subtitle;

    public String owner;
    public String tag;
    public int mode;
    /// <summary>
    /// 难度
    /// </summary>
    public byte difficulty;
    /// <summary>
    /// 完成情况星数
    /// </summary>
    public byte stars;
    /// <summary>
    /// 血
    /// </summary>
    public int hp;
    public String summary;

    /// <summary>
    /// 攻
    /// </summary>
    public int atk;
    /// <summary>
    /// 防
    /// </summary>
    public int def;
    public String icon;
    /// <summary>
    /// 速度
    /// </summary>
    public int speed;
    /// <summary>
    /// 体力消耗
    /// </summary>
    public int cost;
    /// <summary>
    /// tick开始
    /// </summary>
    public long startTime;
    /// <summary>
    /// tick结束
    /// </summary>
    public long endTime;
    /// <summary>
    /// 币与英雄经验
    /// </summary>
    public byte hasBonus;
    /// <summary>
    /// 币
    /// </summary>
    public long bonusGold;
    /// <summary>
    /// 经验
    /// </summary>
    public long bonusExp;
    /// <summary>
    /// 技能列表
    /// </summary>
    public byte skillCount;
    public ArrayList<SkillEntry> skills;
    /// <summary>
    /// 回合
    /// </summary>
    public int round;
    /// <summary>
    /// tick消耗
    /// </summary>
    public int turn;
    /// <summary>
    /// 增益列表
    /// </summary>
    public byte buffCount;
    public ArrayList<BuffEntry> buffs;
    public byte flag;
    public long score;

    public byte passiveCount;
    public ArrayList<SkillEntry> passives;
    public long elapsed;


    public void setSeed(long seed) {
        this.seed = seed;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {

        switch (this.stateCode) {
            case -2:

                this.errInfo = buf.readString();
                break;
            case 1: {

                // Every read must match the server's write order exactly; adding, dropping or
                // reordering one read shifts all later fields and corrupts the rest of the record.
                title = buf.readString();
                subtitle = buf.readString();
                owner = buf.readString();
                tag = buf.readString();
                mode = buf.readInt();
                difficulty = buf.readByte();
                stars = buf.readByte();
                hp = buf.readInt();
                summary = buf.readString();
                atk = buf.readInt();
                def = buf.readInt();
                icon = buf.readString();
                speed = buf.readInt();
                cost = buf.readInt();
                startTime = buf.readLong();
                // The raw end value is divided by 1000 before the 2 is added, so a raw 125000
                // becomes 125 + 2 = 127, while startTime keeps its raw unit.
                endTime = buf.readLong() / 1000 + 2;//2s延迟时间
                hasBonus = buf.readByte();
                // Gold and experience are on the wire only when the flag is exactly 1; for any
                // other value neither long is read, and both fields keep whatever they held
                // before.
                if (hasBonus == 1) {
                    bonusGold = buf.readLong();
                    bonusExp = buf.readLong();
                }
                skillCount = buf.readByte();
                skills = new ArrayList<SkillEntry>();
                // The count is a signed byte, so 0 or a negative value reads no entries and leaves
                // the list empty.
                for (int i = 0; i < skillCount; i++) {
                    SkillEntry entry = new SkillEntry();
                    entry.read(buf);
                    skills.add(entry);
                }
                round = buf.readInt();
                turn = buf.readInt();
                buffCount = buf.readByte();
                buffs = new ArrayList<BuffEntry>();
                for (int i = 0; i < buffCount; i++) {
                    BuffEntry entry = new BuffEntry();
                    entry.read(buf);
                    buffs.add(entry);
                }

                flag = buf.readByte();
                score = buf.readLong();

                //被动技能
                passiveCount = buf.readByte();
                passives = new ArrayList<SkillEntry>();
                for (int i = 0; i < passiveCount; i++) {
                    SkillEntry entry = new SkillEntry();
                    entry.read(buf);
                    passives.add(entry);
                }

                // Uses the raw startTime, e.g. a clock reading of 5000 against a start of 3000
                // gives 2000.
                elapsed = ServerClock.now() - startTime; // 距开始已过的时间

            }

            default:
                break;
        }
    }

    // 参数打包
    @Override
    public PacketBuffer getCommand() {

        PacketBuffer buffer = super.getCommand();
        // The seed is the only request argument, so setSeed must run before the command is built.
        buffer.writeLong(seed);
        return buffer;
    }


}
