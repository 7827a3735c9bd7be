/*
 * One row of an item list reply. read consumes a string, int, long, int, long, byte and long in
 * that exact order, filling nickname through coins.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;

public class ItemRecord {

    public long coins;
    public long exp;
    public long gold;
    public String nickname;
    public int rank;
    public byte status;
    public int vipLevel;

    public void read(PacketBuffer readBuf) {
        this.nickname = readBuf.readString();
        this.vipLevel = readBuf.readInt();
        this.exp = readBuf.readLong();
        this.rank = readBuf.readInt();
        this.gold = readBuf.readLong();
        this.status = readBuf.readByte();
        this.coins = readBuf.readLong();
    }

}
