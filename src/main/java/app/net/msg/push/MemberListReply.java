/*
 * Builds protocol 24007. setArgs picks the team id that is sent with a fixed 10. On state code 1,
 * doProtocol reads guild level, page index, total and count, then builds a new list of MemberInfo
 * rows. selectedId is client-only and starts and resets at -1.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class MemberListReply extends BaseProtocol {
    public int teamId;
    public int guildLevel;
    public int count;
    public int total;
    public int pageIndex;
    public ArrayList<MemberInfo> members;
    public int selectedId = -1;

    public void clearSelection() {
        this.selectedId = -1;
    }

    public int getSelectedId() {
        return this.selectedId;
    }

    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.guildLevel = pkt.readInt();
            this.pageIndex = pkt.readInt();
            this.total = pkt.readInt();
            this.count = pkt.readInt();
            // The count is also the initial capacity, so a negative count throws
            // IllegalArgumentException here instead of giving an empty list.
            this.members = new ArrayList(this.count);
            for (int i = 0; i < this.count; i++) {
                MemberInfo mem = new MemberInfo();
                mem.readFrom(pkt);
                this.members.add(mem);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeInt(this.teamId);
        pkt.writeInt(10);
        return pkt;
    }

    public MemberListReply() {
        this.protID = 24007;
    }

    public void setArgs(int teamId) {
        this.teamId = teamId;
    }
}
