/*
 * Holds one sub-item, read as a one-byte kind followed by an int count.
 */
package protocol.message;

import app.io.packet.PacketBuffer;

public class SubItem {
    public int count;
    public byte kind;

    public void readFrom(final PacketBuffer packetBuffer) {
        this.kind = packetBuffer.readByte();
        this.count = packetBuffer.readInt();
    }
}
