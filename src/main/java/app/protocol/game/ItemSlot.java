/*
 * Reads one slot record of seven ints in field order inside the constructor, so each construction
 * consumes exactly one record from the buffer.
 */
package app.protocol.game;

import app.io.packet.PacketBuffer;

public class ItemSlot {
    public int itemId;
    public int count;
    public int x;
    public int y;
    public int durability;
    public int quality;
    public int value;

    public ItemSlot(PacketBuffer buf) {
        itemId = buf.readInt();
        count = buf.readInt();
        x = buf.readInt();
        y = buf.readInt();
        durability = buf.readInt();
        quality = buf.readInt();
        value = buf.readInt();
    }

}
