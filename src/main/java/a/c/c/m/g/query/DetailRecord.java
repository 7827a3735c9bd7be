/*
 * Reads two ints and a label from a buffer; the long stamp follows only when type is 101, so
 * callers must pass the type the sender used.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;

public class DetailRecord {
    public int x;

    public int y;

    public String label;

    public long stamp;

    public void readDetail(PacketBuffer buffer, int type) {
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.label = buffer.readString();
        if (type == 101)
            this.stamp = buffer.readLong();
    }
}
