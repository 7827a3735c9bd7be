/*
 * On stateCode 1 reads sortMode and a counted list of ListEntry records, then sorts them by time,
 * newest first. containsId scans the current list linearly, and it returns false before the first
 * response or when the list is empty.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// 1020
public class SortedListProtocol extends BaseProtocol {

    public int sortMode;
    public int count;
    public ArrayList<ListEntry> entries;

    public SortedListProtocol() {
        protID = 1020;
    }

    public boolean containsId(long id) {
        if (entries != null && entries.size() > 0) {
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                if (entries.get(i).id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            sortMode = pData.readInt();
            count = pData.readInt();
            entries = new ArrayList();
            for (int i = 0; i < count; i++) {
                ListEntry entry = new ListEntry();
                entry.read(pData);
                entries.add(entry);
            }
            // newest first
            Comparator<ListEntry> comparator = new Comparator<ListEntry>() {
                @Override
                public int compare(ListEntry objA, ListEntry objB) {
                    // Compares with < and > instead of subtracting, because the difference of two
                    // longs cannot be returned as an int. Times 5, 9 and 7 sort to 9, 7, 5. Equal
                    // times compare as 0, and Collections.sort is stable, so such entries keep
                    // their stream order.
                    return objB.time > objA.time ? 1 : (objB.time < objA.time ? -1 : 0);
                }
            };
            Collections.sort(entries, comparator);
        }
    }
}
