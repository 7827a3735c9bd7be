/*
 * Parses a titled reply of records and splits them into special items (kind 2) and normal items.
 * It then works out how many ten-item pages the normal items fill. Parsing holds the class-wide
 * LOCK, so code reading these lists under the same lock sees a complete parse, and it runs only
 * when stateCode is 1.
 */
package app.net.protocol.core;

import java.util.ArrayList;
import java.util.List;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class ItemPageProtocol extends BaseProtocol {

    /**
     * Static, so one lock is shared by every instance.
     */
    public static final Object LOCK = new Object();

    public String title;
    public int level;
    public int itemCount;
    public List<RecordData> specialItems;
    public List<RecordData> normalItems;
    public final List<RecordData> buffer = new ArrayList<RecordData>(10);
    public int pageIndex = 1;
    public int pageCount = 1;

    public ItemPageProtocol() {
        this.protID = 5038;
    }

    /**
     * Returns the ceiling of normalItems.size() / 10, never below 1: 23 items give 2 + 1 = 3
     * pages, and 0 items give 1. normalItems must already be set, which doProtocol does.
     */
    public final int computePageCount() {
        int pages = (this.normalItems.size() / 10);
        if (this.normalItems.size() % 10 > 0) {
            ++pages;
        }
        return pages > 0 ? pages : 1;
    }

    @Override
    public void doProtocol(PacketBuffer readBuf) {
        synchronized (ItemPageProtocol.LOCK) {
            if (this.stateCode == 1) {
                this.title = readBuf.readString();
                this.level = readBuf.readInt();
                this.itemCount = readBuf.readInt();
                this.specialItems = new ArrayList<RecordData>();
                this.normalItems = new ArrayList<RecordData>();
                for (int i = 0; i < this.itemCount; ++i) {
                    RecordData e = new RecordData();
                    e.recordTime = readBuf.readLong();
                    e.recordText = readBuf.readString();
                    e.recordId = readBuf.readInt();
                    e.recordKind = readBuf.readByte();
                    // Only records whose kind is not 2 go to normalItems, so only they count
                    // towards pageCount.
                    if (e.recordKind == 2) {
                        this.specialItems.add(e);
                    } else {
                        this.normalItems.add(e);
                    }
                }
                this.pageCount = this.computePageCount();
            }
        }
    }

}
