/*
 * Parses rank records into a map keyed by a value derived from score and rank, then reorders the
 * map by descending timestamp. Unlike most replies here, parsing does not check stateCode.
 */
package app.net.protocol.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class RankedMapProtocol extends BaseProtocol {

    public int count;
    public HashMap<Integer, RankRecord> entries;

    public RankedMapProtocol() {
        this.entries = new HashMap<>();
        this.protID = 5062;
    }

    // Returns the entries ordered by descending timestamp.
    public HashMap<Integer, RankRecord> sortByTime(HashMap<Integer, RankRecord> map) {
        Set<Map.Entry<Integer, RankRecord>> entrySet = map.entrySet();
        ArrayList<Map.Entry<Integer, RankRecord>> node = new ArrayList<>(entrySet);
        // Entries with equal timestamps compare as 0, and Collections.sort is stable, so they keep
        // the map's iteration order.
        Collections.sort(node, new Comparator<Map.Entry<Integer, RankRecord>>() {
            @Override
            public int compare(final Map.Entry<Integer, RankRecord> obj1, final Map.Entry<Integer, RankRecord> obj2) {
                if (obj2.getValue().timestamp - obj1.getValue().timestamp > 0L) {
                    return 1;
                }
                if (obj2.getValue().timestamp - obj1.getValue().timestamp < 0L) {
                    return -1;
                }
                return 0;
            }
        });
        // A LinkedHashMap keeps the sorted insertion order. The declared HashMap type hides this,
        // but iteration over the result still follows it.
        final LinkedHashMap<Integer, RankRecord> sortedMap = new LinkedHashMap<>();
        for (final Map.Entry<Integer, RankRecord> entry : node) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    @Override
    public void doProtocol(final PacketBuffer readBuf) {
        this.count = readBuf.readInt();
        this.entries.clear();
        for (int i = 0; i < this.count; ++i) {
            final RankRecord e = new RankRecord();
            e.read(readBuf);
            // The key is score * 540 + rank, so score 3 and rank 7 give 1627. A record with the
            // same key replaces the earlier one, so the map can end up with fewer than count
            // entries.
            this.entries.put(e.score * 540 + e.rank, e);
        }
        // With zero or one record there is nothing to order, so the plain HashMap is kept.
        if (this.count > 1) {
            this.entries = this.sortByTime(this.entries);
        }
    }

}
