/*
 * Requests protocol 7004 with a selector set by setArgs. On stateCode 1 it decodes a page of
 * records, sorts them by score from highest to lowest and caches the list under the index the
 * reply names. Several record fields appear on the wire only when an earlier field says so, so the
 * read order must match the sender exactly.
 */
package a.c.c.m.g.info;

import app.io.packet.PacketBuffer;
import android.util.SparseArray;
import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortedRecordList extends BaseProtocol{
    public ScoreComparator sorter;
    /**
     * Keyed by the index read from each reply; a later reply with the same index overwrites the
     * stored list.
     */
    public SparseArray<ArrayList<SortedRecord>> cache;
    public int selector;
    
    public int page;
    public int total;
    public String title;
    
    public SortedRecordList()
    {
        protID = 7004;
        sorter = new ScoreComparator();
        cache = new SparseArray<ArrayList<SortedRecord>>();
    }

    public class ScoreComparator implements Comparator<SortedRecord>
    {
        @Override
        public int compare(SortedRecord c1, SortedRecord c2) {
            // 由大到小排列
            if (c1.score < c2.score) {
                // Equal scores return 0 and Collections.sort is stable, so ties keep their arrival
                // order. For example, scores 5, 9, 7 end up as 9, 7, 5.
                return 1;
            } else if (c1.score == c2.score) {
                return 0;
            } else {
                return -1;
            }
        }
    }
    
    @Override
    public void doProtocol(PacketBuffer pEntry)
    {
        switch (stateCode) {
        case 1: {
            int index = pEntry.readInt();
            page = pEntry.readInt();
            total = pEntry.readInt();
            
            // An existing list for this index is reused and cleared in place, so any caller still
            // holding it sees it emptied and refilled.
            ArrayList<SortedRecord> list = cache.get(index);
            if (list == null) {
                list = new ArrayList<SortedRecord>();
            }
            list.clear();
            
            SortedRecord src = null;
            for (int i = 0; i < total; i++) {
                src = new SortedRecord();
                src.flags = pEntry.readByte();
                src.kind = pEntry.readByte();
                src.id = pEntry.readInt();
                src.level = pEntry.readInt();
                src.extraFlag = pEntry.readByte();
                // extraValue is a long present only when extraFlag is 1; otherwise the next field
                // read is title.
                if (src.extraFlag == 1) {
                    src.extraValue = pEntry.readLong();
                }
                src.title = pEntry.readString();
                src.subtitle = pEntry.readString();
                src.count = pEntry.readInt();
                src.mode = pEntry.readByte();
                src.minCount = pEntry.readInt();
                src.configId = pEntry.readInt();
                src.ratio = pEntry.readInt();
                // Bit 0 of flags signals an extra count int. For example, flags 3 reads it and
                // flags 2 does not.
                if ((src.flags & 0x1) != 0) {
                    src.extraCount = pEntry.readInt();
                }
                src.score = pEntry.readInt();
                src.total = pEntry.readInt();
                src.note = pEntry.readString();
                src.group = pEntry.readByte();
                // Only groups 0 and 1 carry a min and max pair.
                if (src.group == 0 ||
                        src.group == 1) {

                    src.minValue = pEntry.readInt();
                    src.maxValue = pEntry.readInt();
                }
                list.add(src);
            }
            title = pEntry.readString();
            Collections.sort(list, sorter);
            cache.put(index, list);
            break;
        }
        }
    }
    
    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();

        command.writeInt(selector);
        return command;
    }

    public void setArgs(int selector)
    {
        this.selector = selector;
    }
}
