/*
 * Parses a reply holding two consecutive item lists into one entries list: first fixedCount
 * entries in the compact layout, then extraCount entries in the full layout. Parsing runs only
 * when stateCode is 1; otherwise the previous contents stay.
 */
package app.net.protocol.core;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class DoubleListProtocol extends BaseProtocol {

    public ArrayList<ItemEntry> entries;
    public int fixedCount;
    public int extraCount;

    public DoubleListProtocol() {
        this.protID = 5044;
        this.entries = new ArrayList<>();
    }

    @Override
    public void doProtocol(final PacketBuffer readBuf) {
        if (this.stateCode == 1) {
            this.entries.clear();
            this.fixedCount = readBuf.readInt();
            for (int n = 0; n < this.fixedCount; ++n) {
                final ItemEntry e = new ItemEntry();
                e.readCompact(readBuf);
                this.entries.add(e);
            }
            this.extraCount = readBuf.readInt();
            // The index starts at fixedCount, but the loop still runs exactly extraCount times.
            // For example, 3 and 2 give indexes 3 and 4, the positions the full-layout entries
            // occupy in entries.
            for (int i = this.fixedCount; i < this.fixedCount + this.extraCount; ++i) {
                final ItemEntry em = new ItemEntry();
                em.readFull(readBuf);
                this.entries.add(em);
            }
        }
    }

}
