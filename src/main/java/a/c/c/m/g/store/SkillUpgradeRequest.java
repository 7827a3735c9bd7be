/*
 * Builds protocol 11050 as a send-only message: setSkillLevel stores the skill id and level that
 * getCommand writes as a long then an int, and doProtocol reads no reply body.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class SkillUpgradeRequest extends BaseProtocol {
    public long skillId;
    public int level;

    public void setSkillLevel(long id, int lv) {
        this.skillId = id;
        this.level = lv;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.skillId);
        pkt.writeInt(this.level);
        return pkt;
    }

    public SkillUpgradeRequest() {
        this.protID = 11050;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
    }
}
