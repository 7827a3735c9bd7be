/*
 * Decodes protocol 7010 replies with a header of id and count pairs followed by a list of records.
 * Ids are paired with values from the config protocol registered under id 6. The records are
 * sorted by score from highest to lowest and cached under the reply's typeId. Requests send only
 * typeId, set through setArgs. Records are read in the same field order as SortedRecordList, plus
 * one lookup that fills configValue.
 */
package a.c.c.m.g.info;

import app.io.packet.PacketBuffer;
import android.util.SparseArray;
import app.net.protocol.info.GameConfigPacket;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortedRecordSet extends BaseProtocol {
    public SortedScoreComparator sorter;
    public SparseArray<ArrayList<SortedRecord>> cache;
    public int typeId;
    public int subType;

    /**
     * Read as a signed byte, so it ranges from -128 to 127.
     */
    public byte count;
    public int ids[];
    public int counts[];
    public int values[];
    public int total;
    public String summary;

    public SortedRecordSet() {
        protID = 7010;
        sorter = new SortedScoreComparator();
        cache = new SparseArray<ArrayList<SortedRecord>>();
        
    }

    public class SortedScoreComparator implements Comparator<SortedRecord> {
        @Override
        public int compare(SortedRecord c1, SortedRecord c2) {
            // 由大到小排列
            if (c1.score < c2.score) {
                return 1;
            } else if (c1.score == c2.score) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    @Override
    public void doProtocol(PacketBuffer pEntry) {
        switch (stateCode) {
        case 1: {
            typeId = pEntry.readInt();
            subType = pEntry.readInt();
            count = pEntry.readByte();
            // Math.max guards negative counts: a count of -3 yields empty arrays, and the loop
            // below never runs.
            ids = new int[Math.max(0, count)];
            counts = new int[Math.max(0, count)];
            values = new int[Math.max(0, count)];
            // Fetched once per reply and used for both the header lookups and the per-record
            // lookups.
            GameConfigPacket cgp = (GameConfigPacket) ProtocolManager.getInstance().getProtocol(6);
            
            for (int i = 0; i < count; i++) {
                ids[i] = pEntry.readInt();
                counts[i] = pEntry.readInt();
                // look up the configured value paired with this id
                for (int j = 0; j < cgp.pairLength; j++) {
                    // Linear search over the first pairLength entries, where the first match wins.
                    // With no match, values[i] keeps the array default of 0.
                    if (cgp.xs[j] == ids[i]) {
                        values[i] = cgp.ys[j];
                        break;
                    }
                }
            }
            total = pEntry.readInt();
            
            // typeId here is the value just read from the reply, which also replaces the one set
            // by setArgs, so the next getCommand sends the reply's typeId.
            ArrayList<SortedRecord> list = cache.get(typeId);
            if (list == null) {
                list = new ArrayList<SortedRecord>();
            }
            // A cached list is reused and cleared in place, so anyone holding it sees the new
            // contents.
            list.clear();

            SortedRecord src = null;
            for (int i = 0; i < total; i++) {
                src = new SortedRecord();
                src.flags = pEntry.readByte();
                src.kind = pEntry.readByte();
                src.id = pEntry.readInt();
                src.level = pEntry.readInt();
                src.extraFlag = pEntry.readByte();
                if (src.extraFlag == 1) {
                    src.extraValue = pEntry.readLong();
                }
                src.title = pEntry.readString();
                src.subtitle = pEntry.readString();
                src.count = pEntry.readInt();
                src.mode = pEntry.readByte();
                src.minCount = pEntry.readInt();
                src.configId = pEntry.readInt();
                // Same lookup as in the header, keyed by configId; with no match, configValue is
                // left unassigned.
                for (int j = 0; j < cgp.pairLength; j++) {
                    if (cgp.xs[j] == src.configId) {
                        src.configValue = cgp.ys[j];
                        break;
                    }
                }
                src.ratio = pEntry.readInt();
                // Bit 0 of flags signals an extra count int, and groups 0 or 1 below add a min and
                // max pair.
                if ((src.flags & 0x1) != 0) {
                    src.extraCount = pEntry.readInt();
                }
                src.score = pEntry.readInt();
                src.total = pEntry.readInt();
                src.note = pEntry.readString();
                src.group = pEntry.readByte();
                if (src.group == 0 ||
                        src.group == 1) {

                    src.minValue = pEntry.readInt();
                    src.maxValue = pEntry.readInt();
                }
                list.add(src);
            }
            summary = pEntry.readString();
            Collections.sort(list, sorter);
            cache.put(typeId, list);
            break;
        }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();

        command.writeInt(typeId);
        return command;
    }

    public void setArgs(int sub) {
        typeId = sub;
    }
}
