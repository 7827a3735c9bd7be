/*
 * Builds protocol 24001. setArgs picks the filter that is sent with a fixed 10. On state code 1,
 * doProtocol reads a timestamp long, total, page index and count, then builds a new list of
 * full-layout RecordEntry rows. selectedId is client-only, starting and resetting at -1.
 */
package app.net.msg.push;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import java.util.ArrayList;

public class RecordListReply extends BaseProtocol {
    public int filter;
    public int total;
    public int pageIndex;
    public int count;
    public int selectedId = -1;
    public ArrayList<RecordEntry> records;
    public long timestamp;

    public void clearSelection() {
        this.selectedId = -1;
    }

    public int getSelectedId() {
        return this.selectedId;
    }

    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    @Override
    public void doProtocol(PacketBuffer pkt) {
        if (this.stateCode == 1) {
            this.timestamp = pkt.readLong();
            this.total = pkt.readInt();
            this.pageIndex = pkt.readInt();
            this.count = pkt.readInt();
            // A negative count makes this ArrayList constructor throw IllegalArgumentException; a
            // count of zero gives an empty list.
            this.records = new ArrayList(this.count);
            for (int i = 0; i < this.count; i++) {
                RecordEntry rec = new RecordEntry();
                rec.readFrom(pkt);
                this.records.add(rec);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer pkt = super.getCommand();
        pkt.writeInt(this.filter);
        pkt.writeInt(10);
        return pkt;
    }

    public RecordListReply() {
        this.protID = 24001;
    }

    public void setArgs(int filter) {
        this.filter = filter;
    }
}
