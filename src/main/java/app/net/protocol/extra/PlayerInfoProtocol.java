/*
 * Parses the player's profile reply into public fields and pushes two values into shared state.
 * serverTime goes into ActivityCache before ServerClock.refresh runs, and serverId goes into
 * ActivityCache near the end of the parse. Nothing is read unless stateCode is 1. The body is a
 * fixed sequence of reads with one conditional field, so every read must stay in the server's
 * order or each later field shifts.
 */
package app.net.protocol.extra;

import app.net.request.ActivityCache;
import app.ui.main.ServerClock;
import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 1017
public class PlayerInfoProtocol extends BaseProtocol {

    public byte hasExtra;
    public int rank;
    public int mood;
    public int deaths;
    public int shield;
    public long exp;
    public int level;
    public String motto;
    public byte vipFlag;
    public String extraText;
    public long gold;
    public String avatar;
    public int defeat;
    public int victory;
    public String signature;
    public int maxTroops;
    public int serverId;
    public long contribution;
    public int flag;
    public byte isNew;
    public String nickname;
    public long createTime;
    public int kills;
    public int stamina;
    public String remark;
    public String guildName;
    public int draw;
    public int maxBuild;
    public String region;
    public long food;
    public int lastLogin;
    public long serverTime;
    public int power;
    public int honor;
    public int vipLevel;
    public String playerName;
    public int prestige;
    public String title;

    public PlayerInfoProtocol() {
        protID = 1017;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            serverTime = pData.readLong();
            // ServerClock.refresh is called only after ActivityCache.serverTime holds the new
            // value; keep this order if either line moves.
            ActivityCache.serverTime = serverTime;
            ServerClock.refresh();
            playerName = pData.readString();
            serverId = pData.readInt();
            level = pData.readInt();
            vipLevel = pData.readInt();
            rank = pData.readInt();
            guildName = pData.readString();
            exp = pData.readLong();
            gold = pData.readLong();
            power = pData.readInt();
            stamina = pData.readInt();
            food = pData.readLong();
            prestige = pData.readInt();
            title = pData.readString();
            shield = pData.readInt();
            signature = pData.readString();
            flag = pData.readInt();
            hasExtra = pData.readByte();
            // extraText is on the wire only when hasExtra is exactly 1. With any other byte it is
            // skipped, and the field keeps whatever it held before.
            if (hasExtra == 1) {
                extraText = pData.readString();
            }
            mood = pData.readInt();
            contribution = pData.readLong();
            avatar = pData.readString();
            maxTroops = pData.readInt();
            maxBuild = pData.readInt();
            nickname = pData.readString();
            remark = pData.readString();
            lastLogin = pData.readInt();
            honor = pData.readInt();
            defeat = pData.readInt();
            draw = pData.readInt();
            motto = pData.readString();
            region = pData.readString();
            kills = pData.readInt();
            victory = pData.readInt();
            deaths = pData.readInt();
            vipFlag = pData.readByte();
            // Stored only after every field up to vipFlag has been read. If an earlier read
            // throws, serverTime in ActivityCache is already updated while serverId keeps its old
            // value.
            ActivityCache.serverId = serverId;
            createTime = pData.readLong();
            isNew = pData.readByte();
        }
    }
}
