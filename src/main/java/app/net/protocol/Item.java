/*
 * Holds one item record decoded from a packet buffer. Two readers handle layouts that share the
 * same fields in the same order and differ only in a trailing flag byte. Each reader resolves
 * itemName from itemId locally after reading, because the name is not on the wire.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.GameData;

public class Item {
    public long timestamp;
    public int itemId;
    public String itemName;
    public int itemLevel;
    public int itemCount;
    public long extraValue;
    public long expireTime;
    public int quality;
    public long value;
    public byte flag;

    public void readItem(PacketBuffer buf) {
        // Read order must match the wire exactly: one long, four ints, then three longs.
        timestamp = buf.readLong();
        itemId = buf.readInt();
        itemCount = buf.readInt();
        itemLevel = buf.readInt();
        quality = buf.readInt();
        expireTime = buf.readLong();
        value = buf.readLong();
        extraValue = buf.readLong();

        itemName = GameData.lookupName(itemId);
    }

    public void readItemWithFlag(PacketBuffer buf) {
        timestamp = buf.readLong();
        itemId = buf.readInt();
        itemCount = buf.readInt();
        itemLevel = buf.readInt();
        quality = buf.readInt();
        expireTime = buf.readLong();
        value = buf.readLong();
        extraValue = buf.readLong();
        // Only this layout carries the flag; readItem leaves it at its previous value.
        flag = buf.readByte();

        itemName = GameData.lookupName(itemId);
    }
}
