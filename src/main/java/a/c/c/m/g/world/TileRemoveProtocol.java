/*
 * Reads score and rank from a reply to protocol 26013 and removes the matching record from the map
 * held by protocol 5062. It keeps that protocol's count and time ordering in step.
 */
package a.c.c.m.g.world;

import java.util.HashMap;

import app.io.packet.PacketBuffer;
import app.net.protocol.core.RankRecord;
import app.net.protocol.core.RankedMapProtocol;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;

/**
 * 删除排名图的协议
 */
public class TileRemoveProtocol extends BaseProtocol {
    /**
     * 构造函数
     */
    public TileRemoveProtocol() {
        protID = 26013;
    }

    /**
     * 执行协议
     */
    @Override
    public void doProtocol(PacketBuffer recvPak) {
        int rank = recvPak.readInt();
        int score = recvPak.readInt();
        RankedMapProtocol rankedMapProtocol = (RankedMapProtocol) ProtocolManager.getInstance().getProtocol(5062);
        HashMap<Integer, RankRecord> entries = rankedMapProtocol.entries;
        // The key must match TileUpdateProtocol's formula; e.g. score 3 and rank 12 give 3*540+12
        // = 1632.
        int newKey = score * 540 + rank;
        if (entries.containsKey(newKey)) {
            rankedMapProtocol.entries.remove(newKey);
            // count drops only when a key was present and removed. The map is re-sorted only while
            // more than one record remains.
            rankedMapProtocol.count--;
            if (rankedMapProtocol.count > 1) {
                rankedMapProtocol.entries = rankedMapProtocol.sortByTime(rankedMapProtocol.entries);
            }
        }
    }
}
