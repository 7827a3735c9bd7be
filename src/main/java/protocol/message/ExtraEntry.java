/*
 * Holds one named extra with a kind and an amount, read in the order name, kind, amount.
 */
package protocol.message;

import app.io.packet.PacketBuffer;

public class ExtraEntry {
    public int amount;
    public String name;
    public int kind;

    public void readFrom(final PacketBuffer packetBuffer) {
        this.name = packetBuffer.readString();
        this.kind = packetBuffer.readInt();
        this.amount = packetBuffer.readInt();
    }
}
