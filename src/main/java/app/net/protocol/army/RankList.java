/*
 * Reads a page number, a count and that many RankItem entries for protocol 3012, then sorts the
 * entries by timeMillis. Nothing is read unless stateCode is 1, and items then stays as it was.
 */
package app.net.protocol.army;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Rank list protocol (ID 3012). After deserialisation the items are
 * sorted by timestamp in ascending order.
 */
public class RankList extends BaseProtocol {

    public ArrayList<RankItem> items;
    public int page;
    public int size;

    public RankList() {
        protID = 3012;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            page = buf.readInt();
            size = buf.readInt();
            items = new ArrayList<>();
            // A count of zero or less gives an empty list, and size is taken as the exact number
            // of entries that follow.
            for (int i = 0; i < size; i++) {
                RankItem entry = new RankItem();
                entry.readFrom(buf);
                items.add(entry);
            }
            // Sort entries oldest-first by timestamp
            Collections.sort(items, new Comparator<RankItem>() {
                @Override
                public int compare(RankItem a, RankItem b) {
                    // Explicit comparisons avoid the overflow that subtracting longs into an int
                    // would cause. Collections.sort is stable, so equal times keep their received
                    // order.
                    if (a.timeMillis > b.timeMillis) {
                        return 1;
                    } else if (a.timeMillis < b.timeMillis) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
    }
}
