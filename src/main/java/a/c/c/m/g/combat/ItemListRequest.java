/*
 * Runs a paged item query with id 16006. setQuery stores the sort, filter, page and keyword, and
 * getCommand sends them with a fixed page size of 10. When stateCode is 1, doProtocol reads gold,
 * silver and a list of ItemEntry records decoded with readExtendedEntry. doProtocol and getItems
 * both hold lock, so a reader sees either the old list or the fully built new one.
 */
package a.c.c.m.g.combat;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

import java.util.ArrayList;

public class ItemListRequest extends BaseProtocol {
    public int silver;

    public int gold;

    /**
     * The list stays null until the first stateCode-1 reply, so getItems returns null before then.
     */
    public ArrayList<ItemEntry> items;

    public final Object lock = new Object();

    public int filterValue = 0;

    public int filterMask = 0;

    public final int pageSize = 10;

    public int page = 1;

    public byte count;

    public byte sortType;

    public String keyword;

    public ItemListRequest() {
        this.protID = 16006;
    }

    public ArrayList<ItemEntry> getItems() {
        synchronized (this.lock) {
            ArrayList<ItemEntry> arrayList = this.items;
            return arrayList;
        }
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        synchronized (this.lock) {
            if (this.stateCode == 1) {
                this.gold = buffer.readInt();
                this.silver = buffer.readInt();
                this.count = buffer.readByte();
                // A new list is built on each reply instead of clearing the old one, so a list
                // already returned by getItems is not changed by later replies.
                this.items = new ArrayList<>();
                for (byte i = 0; i < this.count; i = (byte)(i + 1)) {
                    ItemEntry itemEntry = new ItemEntry();
                    itemEntry.readExtendedEntry(buffer);
                    this.items.add(itemEntry);
                }
            }
            return;
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer packetBuffer = super.getCommand();
        packetBuffer.writeByte(this.sortType);
        // The mask and value are OR-ed and cast to a byte, so only the low 8 bits are sent. For
        // example, filterMask 1 with filterValue stored as 20 sends 21.
        packetBuffer.writeByte((byte)(this.filterMask | this.filterValue));
        packetBuffer.writeString(this.keyword);
        packetBuffer.writeInt(10);
        packetBuffer.writeInt(this.page);
        return packetBuffer;
    }

    public void setQuery(byte sortType, int filterMask, int filterValue, int page, String keyword) {
        this.filterMask = filterMask;
        // The value is stored multiplied by ten, so passing 2 here stores 20 for getCommand to
        // combine with the mask.
        this.filterValue = filterValue * 10;
        this.page = page;
        this.keyword = keyword;
        this.sortType = sortType;
    }
}
