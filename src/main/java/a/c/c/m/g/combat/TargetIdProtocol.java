/*
 * Builds a 16002 request whose body is a single long target id, set by setTargetId and appended by
 * getCommand after the base header; reply bodies are not read.
 */
package a.c.c.m.g.combat;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TargetIdProtocol extends BaseProtocol {
    public long targetId;

    public TargetIdProtocol() {
        this.protID = 16002;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {}

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeLong(this.targetId);
        return packetBuffer;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
