/*
 * Requests protocol 11042 for one page. When stateCode is 1, it decodes a counted list of rank
 * entries into rankList.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class RankListResponse extends BaseProtocol {

    public ArrayList<RankEntry> rankList;
    public long page;
    public int rankCount;

    public RankListResponse() {
        this.protID = 11042;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.page);
        return command;
    }

    public void setPage(long arg) {
        this.page = arg;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if(this.stateCode == 1) {
            this.rankCount = in.readInt();
            // rankList is replaced on each successful decode and is null before the first one. On
            // other state codes the previous list is kept.
            this.rankList  = new ArrayList<>();

            // Each entry is read as rank, score, name, uid. For rankCount 2, that means two such
            // groups back to back.
            for(int idx = 0; idx < this.rankCount; ++idx) {
                RankEntry tmp = new RankEntry();
                tmp.rank = in.readInt();
                tmp.score = in.readInt();
                tmp.name = in.readString();
                tmp.uid = in.readLong();
                this.rankList.add(tmp);
            }
        }
    }

    public class RankEntry
    {
        public int rank;
        public int score;
        public String name;
        public long uid;
    }
}
