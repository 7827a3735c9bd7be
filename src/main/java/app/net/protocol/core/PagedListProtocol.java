/*
 * Requests a list for a given subType and parses a reply of total, page and count, followed by
 * count records. subType is 1 until setArgs changes it.
 */
package app.net.protocol.core;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class PagedListProtocol extends BaseProtocol {

    public int count;
    public ArrayList<StringLongRecord> items;
    public int page;
    public int subType;
    public int total;

    public PagedListProtocol() {
        this.subType = 1;
        this.protID = 5013;
    }

    public void setArgs(final int subType2) {
        this.subType = subType2;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer buf = super.getCommand();
        // A fixed 10 is written first, independent of any field, so only subType varies between
        // requests.
        buf.writeInt(10);
        buf.writeInt(this.subType);
        return buf;
    }

    @Override
    public void doProtocol(final PacketBuffer readBuf) {
        if (this.stateCode == 1) {
            this.total = readBuf.readInt();
            this.page = readBuf.readInt();
            this.count = readBuf.readInt();
            // Each successful parse swaps in a new list; items stays null until then.
            this.items = new ArrayList<>();
            for (int n = 0; n < this.count; ++n) {
                final StringLongRecord record = new StringLongRecord();
                record.read(readBuf);
                this.items.add(record);
            }
        }
    }

}
