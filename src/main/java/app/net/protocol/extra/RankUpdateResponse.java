/*
 * Protocol 1027 reads id/score pairs and writes each score into the RecordEntry already held in
 * groupsById of the registered protocol 20, so those shared entries change in place. Ids missing
 * from that map are skipped. scoreItems then lists the matched entries in ascending timeE order.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.protocol.info.RankListPacket;
import app.net.protocol.info.RecordEntry;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RankUpdateResponse extends BaseProtocol {

    public int count;
    public ArrayList<RecordEntry> scoreItems = new ArrayList<>();

    public RankUpdateResponse() {
        protID = 1027;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        count = in.readInt();
        scoreItems.clear();
        // The cast assumes ProtocolManager maps id 20 to a RankListPacket whose groupsById is
        // already filled.
        RankListPacket rp = ((RankListPacket) ProtocolManager.getInstance().getProtocol(20));
        for (int i = 0; i < count; i++) {
            long id = in.readLong();
            long score = in.readLong();
            if (rp.groupsById.containsKey(id)) {
                RecordEntry tus = rp.groupsById.get(id);
                tus.timeE = score;
                scoreItems.add(tus);
            }
        }
        Collections.sort(scoreItems, new Comparator<RecordEntry>() {
            @Override
            public int compare(RecordEntry o1, RecordEntry o2) {
                long s1 = o1.timeE;
                long s2 = o2.timeE;
                // This sorts in ascending order; for example, scores 9, 3, 7 give 3, 7, 9.
                if (s1 > s2) return 1;
                if (s1 < s2) return -1;
                return 0;
            }
        });
    }
}
