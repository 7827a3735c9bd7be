/*
 * Queries protocol 20002 for records, either by type alone (setArgs, mode 0) or by type plus an
 * index range (setQuery, mode 1). The chosen mode decides whether getCommand appends the two range
 * ints. Each reply clears records and refills it with format-2 RecordItems.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

public class ItemQueryProtocol extends BaseProtocol
{
    public ArrayList<RecordItem> records;
    public byte flag;
    public int total;
    public int version;
    public int count;
    public int type;
    public byte mode;
    public int rangeStart;
    public int rangeEnd;
    
    public ItemQueryProtocol() {
        super.protID = 20002;
        this.records = new ArrayList<RecordItem>();
    }
    
    public void setArgs(final int type) {
        this.type = type;
        this.mode = 0;
    }
    
    public void setQuery(final int type, final int rangeStart, final int rangeEnd) {
        this.type = type;
        this.mode = 1;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }
    
    public void doProtocol(final PacketBuffer packet) {
        if (this.stateCode == 1) {
            this.flag = packet.readByte();
            this.total = packet.readInt();
            this.version = packet.readInt();
            this.count = packet.readInt();
            // The list is cleared in place, so callers holding it see the new contents rather than
            // a new object.
            this.records.clear();
            for (int n = 0; n < this.count; ++n) {
                this.records.add(new RecordItem(packet, 2));
            }
        }
    }
    
    public PacketBuffer getCommand() {
        final PacketBuffer pack = super.getCommand();
        // A constant byte 10 precedes the type.
        pack.writeByte((byte)10);
        pack.writeInt(this.type);
        pack.writeByte(this.mode);
        if (this.mode == 1) {
            pack.writeInt(this.rangeStart);
            pack.writeInt(this.rangeEnd);
        }
        return pack;
    }
}
