/*
 * Protocol 1030 reads count records, each a long, a name and another long, then sorts them by
 * timeH from largest to smallest. items is cleared first, so it holds only the latest reply.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.protocol.info.RecordEntry;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RankListResponse extends BaseProtocol {

    public int count;
    public ArrayList<RecordEntry> items = new ArrayList<>();

    public RankListResponse() {
        protID = 1030;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        count = in.readInt();
        items.clear();
        for (int i = 0; i < count; i++) {
            RecordEntry tus = new RecordEntry();
            tus.timeF = in.readLong();
            tus.nameG = in.readString();
            tus.timeH = in.readLong();
            items.add(tus);
        }
        Collections.sort(items, new Comparator<RecordEntry>() {
            @Override
            public int compare(RecordEntry o1, RecordEntry o2) {
                long s1 = o1.timeH;
                long s2 = o2.timeH;
                // Returning 1 when o1 is smaller puts larger values first; for example, 9, 3, 7
                // sorts to 9, 7, 3.
                if (s1 < s2) return 1;
                if (s1 > s2) return -1;
                return 0;
            }
        });
    }
}
