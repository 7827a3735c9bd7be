/*
 * For a reply to protocol 26012, inserts or replaces one RankRecord in the map held by protocol
 * 5062, keyed by score * 540 + rank.
 */
package a.c.c.m.g.world;

import app.io.packet.PacketBuffer;
import app.net.protocol.core.RankRecord;
import app.net.protocol.core.RankedMapProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;

/**
 * 更新排名图的协议
 */
public class TileUpdateProtocol extends BaseProtocol {
    /**
     * 构造函数
     */
    public TileUpdateProtocol() {
        protID = 26012;
    }

    /**
     * 执行协议
     */
    @Override
    public void doProtocol(PacketBuffer recvPak) {
        RankRecord record = new RankRecord();
        record.read(recvPak);
        RankedMapProtocol rankedMapProtocol = (RankedMapProtocol) ProtocolManager.getInstance().getProtocol(5062);
        int newKey = record.score * 540 + record.rank;
        // count grows only for a new key. A repeated key replaces its record without changing
        // count.
        if (!rankedMapProtocol.entries.containsKey(newKey)) {
            rankedMapProtocol.count++;
        }
        rankedMapProtocol.entries.put(record.score * 540 + record.rank, record);
        // The result of sortByTime replaces entries. The sort is skipped while count is 1 or less.
        if (rankedMapProtocol.count > 1) {
            rankedMapProtocol.entries = rankedMapProtocol.sortByTime(rankedMapProtocol.entries);
        }
    }
}
