/*
 * Reads one shape record in the constructor, in wire order: int index, long id, int type, x, y and
 * size, then a visible byte.
 */
package a.c.c.m.g.world;

import app.io.packet.PacketBuffer;

public class ShapeInfo {
    public int index;
    public long id;
    public int type;
    public int x;
    public int y;
    public int size;
    public byte visible;
    
    public ShapeInfo(PacketBuffer recvPak) {
        index = recvPak.readInt();
        id = recvPak.readLong();
        type = recvPak.readInt();
        x = recvPak.readInt();
        y = recvPak.readInt();
        size = recvPak.readInt();
        visible = recvPak.readByte();
    }
}
