/*
 * Holds an item record decoded in place from a PacketBuffer by one of two readers, each for a
 * different wire layout. A caller must pick the reader that matches the packet, because reading
 * with the wrong one misaligns every later value in the buffer. readEntry fills state, kind and
 * id, while readExtendedEntry fills extra, tag and desc. Any field a reader skips keeps its
 * previous value.
 */
package a.c.c.m.g.combat;

import app.io.packet.PacketBuffer;

public class ItemEntry {
    public byte kind;

    public String name;

    public String desc;

    public String tag;

    public int level;

    public long id;

    public byte state;

    public long time;

    public long value;

    public int slot;

    public int extra;

    public byte rank;

    public void readEntry(PacketBuffer buffer) {
        this.time = buffer.readLong();
        this.state = buffer.readByte();
        this.kind = buffer.readByte();
        this.rank = buffer.readByte();
        this.level = buffer.readInt();
        this.name = buffer.readString();
        this.slot = buffer.readInt();
        this.value = buffer.readLong();
        this.id = buffer.readLong();
    }

    public void readExtendedEntry(PacketBuffer buffer) {
        this.time = buffer.readLong();
        this.rank = buffer.readByte();
        this.level = buffer.readInt();
        this.name = buffer.readString();
        this.slot = buffer.readInt();
        this.value = buffer.readLong();
        this.extra = buffer.readInt();
        this.tag = buffer.readString();
        this.desc = buffer.readString();
    }
}
