/*
 * Loads the id-to-name table. On state code 1 it reads an int count and that many id, name and
 * description records, keys them by id and hands the whole table to GameData. Parsing runs under
 * lock, so calls synchronized on it do not interleave.
 */
package app.net.protocol;

import android.util.SparseArray;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.GameData;

public class ItemTableResponse extends BaseProtocol {
    public int count;
    public final Object lock = new Object();
    public ItemTableResponse() {
        protID = 17011;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        synchronized (lock) {
            if (stateCode == 1) {
                count = buf.readInt();

                SparseArray<NamedEntry> entries = new SparseArray<NamedEntry>();
                for (int i = 0; i < count; ++i) {
                    NamedEntry ent = new NamedEntry();
                    ent.readFrom(buf);
                    // A repeated id replaces the earlier entry, so the last record with that id
                    // wins.
                    entries.put(ent.id, ent);
                }

                GameData.storeNamedEntries(entries);
            }
        }
    }
}
