/*
 * Runs the 8012 exchange. The request sends a long sceneId, and a stateCode-1 reply is read as a
 * header (season, rankType, name, total, entryCount) followed by entryCount RankEntry records.
 * Parsing holds a static lock shared by all instances, and entries is replaced with a new list
 * rather than cleared.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

public class RankListProtocol extends BaseProtocol {
    public static final Object lock = new Object();

    public List<RankEntry> entries;

    public String name;

    public int total;

    public int entryCount;

    public long sceneId;

    public int season;

    public int rankType;

    public RankListProtocol() {
        this.protID = 8012;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        synchronized (lock) {
            if (this.stateCode == 1) {
                int i = 0;
                this.season = buffer.readInt();
                this.rankType = buffer.readInt();
                this.name = buffer.readString();
                // total is stored as sent; only entryCount decides how many records are read.
                this.total = buffer.readInt();
                this.entryCount = buffer.readInt();
                this.entries = new ArrayList<>();
                // Each record is read as rank, playerId, level, name, score, serverId, subtitle
                // and power. This order must match the sender's exactly, because one misread field
                // shifts every later read.
                while (i < this.entryCount) {
                    RankEntry rankEntry = new RankEntry();
                    rankEntry.rank = buffer.readInt();
                    rankEntry.playerId = buffer.readInt();
                    rankEntry.level = buffer.readInt();
                    rankEntry.name = buffer.readString();
                    rankEntry.score = buffer.readInt();
                    rankEntry.serverId = buffer.readInt();
                    rankEntry.subtitle = buffer.readString();
                    rankEntry.power = buffer.readInt();
                    this.entries.add(rankEntry);
                    i++;
                }
            }
            return;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeLong(this.sceneId);
        return packetBuffer;
    }
}
