/*
 * Holds one record and parses two wire layouts that share a head of id, type, score, title, level
 * and owner. readFrom continues with flag, creation time, state and rank, while readSummary
 * continues with only an expiry time. Fields a layout lacks keep their earlier values.
 */
package app.net.msg.push;

import app.io.packet.PacketBuffer;

public class RecordEntry {
    public long recordId;
    public long createdAt;
    public long expireAt;
    public byte state;
    public byte flag;
    public int type;
    public int score;
    public int level;
    public int rank;
    public String title;
    public String owner;

    public void readFrom(PacketBuffer pkt) {
        this.recordId = pkt.readLong();
        this.type = pkt.readInt();
        this.score = pkt.readInt();
        this.title = pkt.readString();
        this.level = pkt.readInt();
        this.owner = pkt.readString();
        this.flag = pkt.readByte();
        this.createdAt = pkt.readLong();
        this.state = pkt.readByte();
        this.rank = pkt.readInt();
    }

    public void readSummary(PacketBuffer pkt) {
        this.recordId = pkt.readLong();
        this.type = pkt.readInt();
        this.score = pkt.readInt();
        this.title = pkt.readString();
        this.level = pkt.readInt();
        this.owner = pkt.readString();
        this.expireAt = pkt.readLong();
    }
}
