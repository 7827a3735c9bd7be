/*
 * Builds an outgoing request with id 16003 that sends four ints, first to fourth, after the base
 * header. Fill it with setValues before calling getCommand. It has the same layout as the 16004
 * request, and doProtocol reads nothing from replies.
 */
package a.c.c.m.g.combat;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class FourIntProtocol extends BaseProtocol {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public FourIntProtocol() {
        this.protID = 16003;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {}

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.first);
        packetBuffer.writeInt(this.second);
        packetBuffer.writeInt(this.third);
        packetBuffer.writeInt(this.fourth);
        return packetBuffer;
    }

    public void setValues(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
