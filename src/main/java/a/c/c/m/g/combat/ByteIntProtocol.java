/*
 * Builds an outgoing request with protocol id 16005 that carries a byte, three ints and a byte.
 * Callers fill the fields with setValues, and getCommand then appends them to the buffer the base
 * class starts. Replies are ignored, since doProtocol reads nothing.
 */
package a.c.c.m.g.combat;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ByteIntProtocol extends BaseProtocol {
    public int first;

    public int second;

    public int third;

    public byte flag;

    public byte type;

    public ByteIntProtocol() {
        this.protID = 16005;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {}

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        // The wire order is type, first, second, third, flag, which is the order of setValues's
        // parameters and not of the field declarations.
        packetBuffer.writeByte(this.type);
        packetBuffer.writeInt(this.first);
        packetBuffer.writeInt(this.second);
        packetBuffer.writeInt(this.third);
        packetBuffer.writeByte(this.flag);
        return packetBuffer;
    }

    public void setValues(byte type, int first, int second, int third, byte flag) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }
}
