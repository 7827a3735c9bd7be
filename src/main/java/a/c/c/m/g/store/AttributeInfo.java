/*
 * Reads one attribute record in wire order: an int id and a byte type, a type-dependent value,
 * then an int extra that is always present.
 */
package a.c.c.m.g.store;

import java.util.ArrayList;
import java.util.List;

import app.io.packet.PacketBuffer;

public class AttributeInfo {
    public int id;
    public byte type;
    public int count;
    public List<Long> values;
    public long number;
    public int extra;
    
    public void read(PacketBuffer pak) {
        id = pak.readInt();
        type = pak.readByte();
        // Type 1 carries a count followed by that many longs, and type 0 carries a single long.
        // Any other type reads nothing before extra, and values stays null unless type is 1.
        if (type == 1) {
            count = pak.readInt();
            values = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                values.add(pak.readLong());
            }
        }
        if (type == 0) {
            number = pak.readLong();
        }
        extra = pak.readInt();
    }
}
