/*
 * Sends protocol 15017 with one target id, reads a counted list of RankEntry records from the
 * reply and sorts them by score. getCommand starts from a new PacketBuffer holding only the target
 * id, instead of the buffer returned by super.getCommand().
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FieldRankProtocol extends BaseProtocol {

    public int targetId;

    public int count;
    public ArrayList<RankEntry> entries;

    public FieldRankProtocol() {
        this.protID = 15017;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        count = data.readInt();
        // A negative count makes this ArrayList constructor throw IllegalArgumentException, while
        // 0 gives an empty list to sort.
        entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            RankEntry e = new RankEntry();
            e.read(data);
            entries.add(e);
        }

        // Sorts ascending by score, lowest first. Collections.sort is stable, so equal scores keep
        // their wire order. Example: scores 30, 10, 20 end up as 10, 20, 30.
        Collections.sort(entries, new Comparator<RankEntry>() {
            @Override
            public int compare(RankEntry i, RankEntry j) {
                if (i.score > j.score) {
                    return 1;
                } else if (i.score < j.score) {
                    return -1;
                }
                return 0;
            }
        });
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer data = new PacketBuffer();

        data.writeInt(targetId);

        return data;
    }

    // 外部调用接口
    public void setArgs(int targetId) {
        this.targetId = targetId;
    }
}
