/*
 * Builds an 8013 request that sends an int index and then a long key. A stateCode-1 reply supplies
 * a string stored in text; otherwise text keeps its last value.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class KeyedTextProtocol extends BaseProtocol {
    public long key;

    public String text;

    public int index;

    public KeyedTextProtocol() {
        this.protID = 8013;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1)
            this.text = buffer.readString();
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.index);
        packetBuffer.writeLong(this.key);
        return packetBuffer;
    }
}
