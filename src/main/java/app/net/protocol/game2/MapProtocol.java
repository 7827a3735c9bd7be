/*
 * Fetches pages of format-2 records under protocol 20006, either for a kind (setKind, mode 0) or
 * for a kind limited to a row range (setRange, mode 1). Replies are stored in recordsByKind under
 * the kind current when doProtocol runs, so changing kind before the reply arrives files it under
 * the new kind. Defaults are page 1, kind 1, mode 0.
 */
package app.net.protocol.game2;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.HashMap;

public class MapProtocol extends BaseProtocol
{
    public byte mode;
    public int startRow;
    public int endRow;
    public int total;
    public int count;
    public HashMap<Byte, ArrayList<RecordItem>> recordsByKind;
    public int version;
    public byte flag;
    public int page;
    public byte kind;
    
    public MapProtocol() {
        this.page = 1;
        this.kind = 1;
        this.protID = 20006;
    }
    
    public void setKind(final byte type, final int page) {
        this.kind = type;
        this.page = page;
        this.mode = 0;
    }
    
    public void setRange(final byte kind, final int page, final int startRow, final int endRow) {
        this.kind = kind;
        this.page = page;
        this.mode = 1;
        this.startRow = startRow;
        this.endRow = endRow;
    }
    
    @Override
    public void doProtocol(final PacketBuffer receivedPack) {
        if (this.stateCode == 1) {
            this.flag = receivedPack.readByte();
            this.total = receivedPack.readInt();
            this.version = receivedPack.readInt();
            this.count = receivedPack.readInt();
            final ArrayList<RecordItem> records = new ArrayList<RecordItem>();
            for (int i = 0; i < this.count; ++i) {
                records.add(new RecordItem(receivedPack, 2));
            }
            // The map is created on the first reply; each later reply for the same kind replaces
            // that kind's list and leaves other kinds untouched.
            if (this.recordsByKind == null) {
                this.recordsByKind = new HashMap<>();
            }
            this.recordsByKind.put(this.kind, records);
        }
    }
    
    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer pack = super.getCommand();
        pack.writeInt(this.page);
        // Page size is fixed at 10; startRow and endRow follow only in mode 1.
        pack.writeInt(10);
        pack.writeByte(this.kind);
        pack.writeByte(this.mode);
        if (this.mode == 1) {
            pack.writeInt(this.startRow);
            pack.writeInt(this.endRow);
        }
        return pack;
    }
}
