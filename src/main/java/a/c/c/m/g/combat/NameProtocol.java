/*
 * Builds a 16008 request that sends a long target id and then a mode byte. When the reply's
 * stateCode is 2, doProtocol stores the returned string in name; on any other state, name keeps
 * its last value.
 */
package a.c.c.m.g.combat;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class NameProtocol extends BaseProtocol {
    public byte mode = 0;

    public String name;

    public long targetId;

    public NameProtocol() {
        this.protID = 16008;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 2)
            this.name = buffer.readString();
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeLong(this.targetId);
        packetBuffer.writeByte(this.mode);
        return packetBuffer;
    }

    public void setTarget(long targetId, byte mode) {
        this.targetId = targetId;
        this.mode = mode;
    }
}
