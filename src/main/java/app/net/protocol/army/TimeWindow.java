package app.net.protocol.army;

import app.io.packet.PacketBuffer;

public class TimeWindow {

    public long timeMillis;
    public long timeSeconds;
    public int index;
    public int level;

    /**
     * Reads a single time-window entry from the packet buffer.
     * Converts the first seconds value to milliseconds before storing.
     *
     * @param buf source buffer containing the encoded window data
     */
    public void readFrom(PacketBuffer buf) {
        // The first long arrives in seconds and is scaled to milliseconds, e.g. 5 becomes 5000.
        timeMillis   = buf.readLong() * 1000L;
        // Unlike the first value, this one is kept as sent, with no scaling.
        timeSeconds  = buf.readLong();
        index        = buf.readInt();
        level        = buf.readInt();
    }
}
