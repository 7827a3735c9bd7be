/*
 * Requests a page of items for a target id with a filter string, and parses the page into ItemSlot
 * entries read with the kind-6 layout. Parsed entries go to three places: items holds only the
 * current page, itemById is keyed by uid and accumulates until clearItems, and pageMap is keyed by
 * each page's start index. Parsing happens only when stateCode is 1.
 */
package a.c.c.m.g.model;

import a.c.c.m.g.query.ItemSlot;
import app.io.packet.PacketBuffer;
import android.util.LongSparseArray;
import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemListProtocol extends BaseProtocol {
    public int targetId;
    /**
     * filter starts as an empty string, so getCommand writes a valid string even if no caller sets
     * it.
     */
    public String filter = "";
    public int page;

    public ItemListProtocol() {
        this.protID = 12001;
        this.pageMap = new HashMap();
        this.items = new ArrayList();
        this.itemById = new LongSparseArray();
    }

    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        if(this.stateCode == 1) {
            this.page = packetBuffer.readInt();
            this.startIndex = packetBuffer.readInt();
            // Removes the pageMap entries from the new startIndex through the previous endIndex
            // before endIndex is replaced. With an old endIndex of 23 and a new startIndex of 0,
            // keys 0 to 23 are dropped.
            int i = this.startIndex;
            while (i <= this.endIndex) { // clear old matched page-items
                if (this.pageMap.containsKey(Integer.valueOf(i))) {
                    this.pageMap.remove(Integer.valueOf(i));
                }
                i++;
            }
            this.endIndex = packetBuffer.readInt();
            this.total = packetBuffer.readInt();
            this.count = 0;
            this.items.clear();
            ArrayList arrayList = new ArrayList();
            // A count of zero still stores an empty list in pageMap under startIndex.
            this.count = packetBuffer.readInt();
            for(int i3=0; i3<this.count; i3++) {
                ItemSlot item = new ItemSlot();
                item.readKind6(packetBuffer);
                item.kind = 6;
                item.pageStart = this.startIndex;
                this.items.add(item);
                arrayList.add(item);
                // A repeated uid replaces the earlier slot in itemById.
                this.itemById.append(item.uid, item);
            }
            this.pageMap.put(Integer.valueOf(this.startIndex), arrayList);

            this.cursor = packetBuffer.readString();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.targetId);
        // The constant 24 sits between the target id and the filter.
        command.writeInt(24);
        command.writeString(this.filter);
        return command;
    }

    public void clearItems() {
        this.itemById.clear();
    }

    /**
     * Only targetId changes here, so itemById and pageMap still hold pages from earlier targets
     * until they are cleared or overwritten.
     */
    public void setArgs(int targetId) {
        this.targetId = targetId;

    }

    public String cursor;
    public int count;
    public int startIndex;
    public int endIndex;
    public int total;

    public ArrayList<ItemSlot> items;
    public LongSparseArray<ItemSlot> itemById; //  not clear() when setArgs()

    public HashMap<Integer, ArrayList<ItemSlot>> pageMap;   /// startIndex -> ArrayList<items>
}
