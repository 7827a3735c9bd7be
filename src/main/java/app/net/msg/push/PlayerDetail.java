/*
 * Builds protocol 24002. It sends the player id set by setPlayerId and, on state code 1, reads a
 * long profile whose layout depends on two marker bytes. A title block is present only when
 * hasTitle is 1, and rewardKind selects which of two amounts, if any, follows.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class PlayerDetail extends BaseProtocol {
    public int playerLevel;
    public byte hasTitle;
    public long amountA;
    public long amountB;
    public int mapX;
    public int mapY;
    public String nickname;
    public int serverTime;
    public byte region;
    public int rankValue;
    public long exp;
    public long createTime;
    public byte rewardKind;
    public long playerId;
    public byte vipType;
    public String mood;
    public byte online;
    public byte banned;
    public int titleLevel;
    public long lastLogin;
    public String titleName;
    public int titleId;
    public byte gender;

    public PlayerDetail() {
        this.protID = 24002;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.playerId);
        return pkt;
    }

    public void setPlayerId(long id) {
        this.playerId = id;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.playerLevel = pkt.readInt();
            this.nickname = pkt.readString();
            this.hasTitle = pkt.readByte();
            // When hasTitle is anything other than 1, the four title fields are skipped entirely,
            // so they keep values from any earlier reply on this object.
            if (this.hasTitle == 1) {
                this.titleLevel = pkt.readInt();
                this.titleName = pkt.readString();
                this.titleId = pkt.readInt();
                this.vipType = pkt.readByte();
            }
            this.serverTime = pkt.readInt();
            this.exp = pkt.readLong();
            this.online = pkt.readByte();
            this.rankValue = pkt.readInt();
            this.banned = pkt.readByte();
            this.gender = pkt.readByte();
            this.mapX = pkt.readInt();
            this.mapY = pkt.readInt();
            this.mood = pkt.readString();
            this.rewardKind = pkt.readByte();
            // rewardKind 1 reads amountA, 2 reads amountB, and any other value reads nothing. For
            // example, kind 2 sets amountB while amountA keeps its previous value, which is 0 on a
            // new object.
            if (this.rewardKind == 1) {
                this.amountA = pkt.readLong();
            } else if (this.rewardKind == 2) {
                this.amountB = pkt.readLong();
            }
            this.lastLogin = pkt.readLong();
            this.region = pkt.readByte();
            this.createTime = pkt.readLong();
        }
    }
}
