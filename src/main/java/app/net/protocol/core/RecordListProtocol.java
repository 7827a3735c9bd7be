/*
 * Requests a page of records with a page size and sort type, then parses the page number, total, a
 * one-byte entry count and that many RecordEntry values. The same entries list is cleared and
 * refilled on each successful parse, so callers holding it see the new contents.
 */
package app.net.protocol.core;

import java.util.ArrayList;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class RecordListProtocol extends BaseProtocol {

    public byte entryCount;
    public ArrayList<RecordEntry> entries;
    public int totalCount;
    public int page;
    public int pageSize;
    public int sortType;

    public RecordListProtocol() {
        this.pageSize = 10;
        this.sortType = 1;
        this.protID = 5014;
        // entryCount is still 0 here, so the list starts with zero capacity and grows as entries
        // are added.
        this.entries = new ArrayList<>(this.entryCount);
    }

    public void setArgs(final int pageSize2, final int sortType2) {
        this.pageSize = pageSize2;
        this.sortType = sortType2;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer buf = super.getCommand();
        buf.writeInt(this.pageSize);
        buf.writeInt(this.sortType);
        return buf;
    }

    @Override
    public void doProtocol(final PacketBuffer readBuf) {
        if (this.stateCode == 1) {
            this.page = readBuf.readInt();
            this.totalCount = readBuf.readInt();
            // The count is a signed byte, so it ranges from -128 to 127; a negative value makes
            // the loop below run zero times.
            this.entryCount = readBuf.readByte();
            this.entries.clear();
            for (int n = 0; n < this.entryCount; ++n) {
                final RecordEntry em = new RecordEntry();
                em.recordId = readBuf.readLong();
                em.flag = readBuf.readByte();
                em.description = readBuf.readString();
                em.name = readBuf.readString();
                em.value = readBuf.readLong();
                this.entries.add(em);
            }
        }
    }

    /**
     * Plain row filled inline by doProtocol in the order id, flag, description, name, value.
     */
    public static class RecordEntry {
        public long recordId;
        public long value;
        public byte flag;
        public String name;
        public String description;

    }

}
