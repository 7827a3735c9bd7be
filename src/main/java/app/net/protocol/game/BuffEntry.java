/*
 * One decoded buff entry: a kind byte, then a long value.
 */
package app.net.protocol.game;

import app.io.packet.PacketBuffer;

public class BuffEntry {
    public long value;
    public byte kind;

    public void read(PacketBuffer buf) {
        kind = buf.readByte();
        value = buf.readLong();
    }

}
