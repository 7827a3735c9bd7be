/*
 * Builds protocol 11059. setTargetBuff stores the buff and the target, and getCommand appends them
 * to the base buffer as an int then a long. doProtocol fills target, mp and hp from the reply, and
 * it is the only place mp and hp are set.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class BuffApplyRequest extends BaseProtocol {
    public int mp;
    public int buffId;
    public long targetId;
    public int hp;

    public void setTargetBuff(long target, int buff) {
        this.targetId = target;
        this.buffId = buff;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeInt(this.buffId);
        pkt.writeLong(this.targetId);
        return pkt;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        this.targetId = pkt.readLong();
        this.mp = pkt.readInt();
        this.hp = pkt.readInt();
    }

    public BuffApplyRequest() {
        this.protID = 11059;
    }
}
