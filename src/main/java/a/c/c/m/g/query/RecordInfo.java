/*
 * Holds a record that readRecord decodes in wire order: kind, id, title, subtitle, level, count,
 * expireTime, score, rank. The values are then exposed through getters. minCount and maxCount are
 * not on the wire; they stay zero until a caller sets them with the setters.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;

public class RecordInfo {
    public byte kind;

    public long expireTime;

    public String title;

    public String subtitle;

    public int id;

    public int count;

    public int level;

    public int rank;

    public int score;

    public int minCount;

    public int maxCount;

    public void readRecord(PacketBuffer buffer) {
        // The order of these reads is fixed by the sender, and changing it shifts every following
        // value.
        this.kind = buffer.readByte();
        this.id = buffer.readInt();
        this.title = buffer.readString();
        this.subtitle = buffer.readString();
        this.level = buffer.readInt();
        this.count = buffer.readInt();
        this.expireTime = buffer.readLong();
        this.score = buffer.readInt();
        this.rank = buffer.readInt();
    }

    public byte getKind() {
        return this.kind;
    }

    public int getScore() {
        return this.score;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getLevel() {
        return this.level;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCount() {
        return this.count;
    }

    public int getRank() {
        return this.rank;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getMinCount() {
        return this.minCount;
    }

    /**
     * The setters touch only these two caller-owned bounds, never the wire fields.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }
}
