package app.net.protocol.army;

import app.io.packet.PacketBuffer;

public class RankItem {

    public int id;
    public int score;
    public long timeMillis;

    /**
     * Deserialises a single rank item from the packet buffer.
     * The timestamp is stored in milliseconds (converted from the
     * server's seconds representation).
     *
     * @param buf source packet buffer
     */
    public void readFrom(PacketBuffer buf) {
        id         = buf.readInt();
        score      = buf.readInt();
        // Seconds from the wire are scaled to milliseconds, e.g. 30 becomes 30000.
        timeMillis = buf.readLong() * 1000L;
    }
}
