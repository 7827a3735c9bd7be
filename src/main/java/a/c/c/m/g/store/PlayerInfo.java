/*
 * Holds one player's record, filled from a buffer in a fixed field order. It is a plain value
 * holder with no protocol id, and it is filled by whoever passes it a buffer.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;

public class PlayerInfo {
    public long userId;
    public String userName;
    public int vipLevel;
    public int strength;
    public int intelligence;
    public int agility;

    public int level;
    public byte gender;
    public int hp;
    public int mp;
    public int exp;
    public int mapId;
    public String guildName;
    public String title;

    public byte state;
    public byte flag;

    public int power;
    public String signature;

    /**
     * version is accepted but not used, so every caller gets the same layout. The reads must stay
     * in exactly this order, which is not the order the fields are declared in. For example, level
     * is read right after userName, and flag is read before state.
     */
    public void readFrom(PacketBuffer buffer, int version) {
        this.userId = buffer.readLong();
        this.userName = buffer.readString();
        this.level = buffer.readInt();
        this.vipLevel = buffer.readInt();
        this.gender = buffer.readByte();
        this.exp = buffer.readInt();
        this.intelligence = buffer.readInt();
        this.hp = buffer.readInt();
        this.agility = buffer.readInt();
        this.strength = buffer.readInt();
        this.mp = buffer.readInt();
        this.mapId = buffer.readInt();
        this.guildName = buffer.readString();
        this.flag = buffer.readByte();
        this.state = buffer.readByte();
        this.power = buffer.readInt();
        this.title = buffer.readString();
        this.signature = buffer.readString();
    }
}
