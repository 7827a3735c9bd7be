/*
 * Requests a page of items for one slot under protocol 19010 and stores the parsed reply in
 * itemsBySlot under that slot, so configure must set the slot before the response arrives. Parsed
 * items are ordered by deadline, then items in state 2 are pulled to the front.
 */
package app.net.protocol.game2;

import android.util.SparseArray;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;
import app.util.Logger;

import java.util.ArrayList;

public class ItemListProtocol extends BaseProtocol
{
    public byte slot;
    public int total;
    public int itemCount;
    public SparseArray<ArrayList<ItemInfo>> itemsBySlot;
    public int ownerId;
    public int page;

    public ItemListProtocol() {
        this.protID = 19010;
    }

    public void configure(final byte slot, final int page) {
        this.slot = slot;
        this.page = page;
    }

    @Override
    public void doProtocol(final PacketBuffer receivedPack) {
        Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
        if (this.stateCode == 1) {
            this.total = receivedPack.readInt();
            this.ownerId = receivedPack.readInt();
            this.itemCount = receivedPack.readInt();
            ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
            // itemCount comes from the packet; zero yields an empty list that still replaces the
            // slot's previous entry.
            for (int i = 0; i < this.itemCount; ++i) {
                items.add(new ItemInfo(receivedPack));
            }
            final int size = items.size();
            if (size > 0) {
                // Sort by deadline ascending, then move items in state 2 to the front
                final ArrayList<ItemInfo> sortedItems = new ArrayList<ItemInfo>(size);
                // This is a selection sort: each pass scans the unsorted remainder for the
                // smallest deadline. Because the test is <=, ties pick the last equal item, so
                // equal deadlines at indexes 0 and 1 emit index 1 first.
                for (int remaining = size; remaining > 0; --remaining) {
                    long minDeadline = ((ItemInfo)items.get(0)).deadline;
                    int minIndex = 0;
                    for (int j = 1; j < remaining; ++j) {
                        final long deadline = ((ItemInfo)items.get(j)).deadline;
                        if (deadline <= minDeadline) {
                            minDeadline = deadline;
                            minIndex = j;
                        }
                    }
                    sortedItems.add(items.get(minIndex));
                    items.remove(minIndex);
                }
                for (int k = 0; k < sortedItems.size(); ++k) {
                    final ItemInfo item = sortedItems.get(k);
                    // Removing at k and reinserting at 0 leaves the next unchecked item at k+1, so
                    // each item is seen once. Later state-2 items land ahead of earlier ones:
                    // deadlines 5, 7 (state 2), 9 (state 2) end as 9, 7, 5.
                    if (item.state == 2) {
                        sortedItems.remove(k);
                        sortedItems.add(0, item);
                    }
                }
                items = sortedItems;
            }
            if (this.itemsBySlot == null) {
                this.itemsBySlot = new SparseArray<>();
            }
            this.itemsBySlot.put(this.slot, items);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer pack = super.getCommand();
        pack.writeInt(this.page);
        // The request carries page, a fixed size of 10, then the slot byte.
        pack.writeInt(10);
        pack.writeByte(this.slot);
        return pack;
    }
}
