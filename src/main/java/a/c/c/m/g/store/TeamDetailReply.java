/*
 * Builds protocol 11020. It sends a team id and, when the base state code is 1, reads a total, a
 * count and that many member slots.
 */
package a.c.c.m.g.store;

import app.net.request.BaseProtocol;
import a.c.c.m.g.query.ItemSlot;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class TeamDetailReply extends BaseProtocol {
    public ArrayList<ItemSlot> members;
    public int count;
    public int total;
    public long teamId;

    public void setTeamId(long id) {
        this.teamId = id;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeLong(this.teamId);
        return pkt;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.total = pkt.readInt();
            this.count = pkt.readInt();
            // A fresh list replaces the old one on each successful reply, so members stays null
            // until the first one; each slot parses itself through readBasic, and the next slot
            // starts where that call stops reading.
            this.members = new ArrayList();
            for (int i = 0; i < this.count; i++) {
                ItemSlot m = new ItemSlot();
                m.readBasic(pkt);
                this.members.add(m);
            }
        }
    }

    public TeamDetailReply() {
        this.protID = 11020;
    }
}
