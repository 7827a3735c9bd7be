package app.net.protocol.misc;

import app.io.packet.PacketBuffer;

/**
 * One reward as a type and a value, read in one of three wire layouts; SlotUpdate sends it back
 * as type then value.
 */
public class RewardEntry {
    public int type;
    public int value;
    public long time;

    /**
     * Int type, then int value.
     */
    public void readPair(PacketBuffer buf) {
        type = buf.readInt();
        value = buf.readInt();
    }

    /**
     * Byte type, then int value.
     */
    public void readCompactPair(PacketBuffer buf) {
        type = buf.readByte();
        value = buf.readInt();
    }

    /**
     * Int type, int value, then a long time.
     */
    public void readTimed(PacketBuffer buf) {
        type = buf.readInt();
        value = buf.readInt();
        time = buf.readLong();
    }
}
