/*
 * Reads one point record in the constructor, in wire order: a long id, then int x, y, width and
 * height.
 */
package a.c.c.m.g.world;

import app.io.packet.PacketBuffer;

public class PointInfo {
    public long id;
    public int x;
    public int y;
    public int width;
    public int height;
    
    public PointInfo(PacketBuffer recvPak) {
        id = recvPak.readLong();
        x = recvPak.readInt();
        y = recvPak.readInt();
        width = recvPak.readInt();
        height = recvPak.readInt();
    }
}
