/*
 * Parses a reply of count records into entries, but only when stateCode is 1.
 */
package app.net.protocol.core;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class ItemListProtocol extends BaseProtocol {

    public int count;
    public ArrayList<ItemRecord> entries;

    public ItemListProtocol() {
        this.protID = 5016;
    }

    @Override
    public void doProtocol(final PacketBuffer readBuf) {
        if (this.stateCode == 1) {
            this.count = readBuf.readInt();
            // A new list replaces the old one on each parse, so callers holding the earlier list
            // keep the old data. entries stays null until the first successful parse.
            this.entries = new ArrayList<>();
            for (int n = 0; n < this.count; ++n) {
                final ItemRecord em = new ItemRecord();
                em.read(readBuf);
                this.entries.add(em);
            }
        }
    }

}
