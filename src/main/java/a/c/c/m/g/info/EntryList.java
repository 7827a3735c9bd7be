/*
 * Decodes protocol 7009 replies into a list of key and text pairs. Only stateCode 1 carries a
 * payload, read as a count followed by that many int and string pairs.
 */
package a.c.c.m.g.info;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;

public class EntryList extends BaseProtocol {
    public int count;
    public ArrayList<EntryItem> entries;

    public EntryList() {
        protID = 7009;
        entries = new ArrayList<EntryItem>();
    }

    @Override
    public void doProtocol(PacketBuffer pEntry) {
        switch (stateCode) {
        case 1:
            // Clearing first keeps the same list instance but drops the previous reply's entries.
            // A count of zero or less leaves it empty.
            entries.clear();
            count = pEntry.readInt();
            for (int i = 0; i < count; i++) {
                EntryItem ei = new EntryItem();
                ei.key = pEntry.readInt();
                ei.text = pEntry.readString();
                entries.add(ei);
            }
            break;
        }
    }
}
