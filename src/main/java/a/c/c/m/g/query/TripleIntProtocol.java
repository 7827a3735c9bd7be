/*
 * Builds an 8023 request that sends three ints in the order first, second, third, set together by
 * setValues; it reads nothing from replies.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TripleIntProtocol extends BaseProtocol {
    public int first;
    public int second;
    public int third;

    public TripleIntProtocol() {
        this.protID = 8023;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {}

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeInt(this.first);
        packetBuffer.writeInt(this.second);
        packetBuffer.writeInt(this.third);
        return packetBuffer;
    }

    public void setValues(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
