/*
 * Requests one page of items for a target id, optionally narrowed by a keyword, a value range and
 * a sub-mode, and parses the returned page into ItemSlot objects. setArgs(int) selects mode 0,
 * which sends only the target, a constant and the mode. The other setters select mode 1, which
 * also sends the keyword, min, max and subMode. When stateCode is 1, a parse replaces items with
 * the page, adds each slot to itemById by uid and stores the page in pageMap under its start
 * index. itemById keeps growing across requests until clearItems is called.
 */
package a.c.c.m.g.model;

import a.c.c.m.g.query.ItemSlot;
import app.io.packet.PacketBuffer;
import android.util.LongSparseArray;
import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.HashMap;

public class ExtendedItemListProtocol extends BaseProtocol {
    public int targetId;
    public byte mode;
    public int page;

    public String keyword;
    public int minValue;
    public int maxValue;

    /**
     * setArgs(int) restores 41, but setKeyword and setIndexRange do not touch subMode, so they
     * keep whatever sub-mode was set last.
     */
    public byte subMode = 41;

    public ExtendedItemListProtocol() {
        this.protID = 12005;
        this.pageMap = new HashMap();
        this.items = new ArrayList();
        this.itemById = new LongSparseArray();
    }

    public void setArgs(int zoneId){
        this.mode = 0;
        this.targetId = zoneId;
        this.keyword="";
        this.minValue = -1;
        this.maxValue = -1;

        this.subMode = 41;
    }

    /**
     * A keyword search sends -1 for both range bounds.
     */
    public void setKeyword(int zoneId, String keyword ) {
        this.mode = 1;
        this.targetId = zoneId;
        this.keyword = keyword;
        this.minValue = -1;
        this.maxValue = -1;
    }


    /**
     * A range search sends an empty keyword together with the given bounds.
     */
    public void setIndexRange(int zoneId, int i, int i2 ) {
        this.mode = 1;
        this.targetId = zoneId;
        this.keyword = "";
        this.minValue = i;
        this.maxValue = i2;
    }

    /**
     * Only the mode, target and subMode change here; the keyword and range keep whatever earlier
     * setter calls left.
     */
    public void setArgs(int i, byte b) {
        this.mode = 1;
        this.targetId = i;
        subMode=b;
    }


    @Override
    public void doProtocol(PacketBuffer packetBuffer) {
        if(this.stateCode == 1) {
            this.page = packetBuffer.readInt();
            this.startIndex = packetBuffer.readInt();
            // Before endIndex is overwritten, this removes the pageMap entries keyed from the new
            // startIndex up to the previous endIndex. For example, a previous endIndex of 47 and a
            // new startIndex of 24 remove keys 24 through 47.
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
            this.count = packetBuffer.readInt();
            this.items.clear();
            ArrayList arrayList = new ArrayList();
            for(int i2=0; i2<this.count; i2++) {
                ItemSlot item = new ItemSlot();
                item.readKind9(packetBuffer);
                // kind is set to 9 after reading, which replaces any value the read left.
                item.kind = 9;
                item.pageStart = this.startIndex;
                this.items.add(item);
                arrayList.add(item);
                // LongSparseArray.append replaces the entry when the uid is already present, so
                // the newer slot wins.
                this.itemById.append(item.uid, item);
            }
            // Each page's list is stored separately from items, so pageMap keeps earlier pages
            // while items holds only this one.
            this.pageMap.put(Integer.valueOf(this.startIndex), arrayList);

            // The cursor string is the last field of the response.
            this.cursor = packetBuffer.readString();
        }
    }

    public void setTargetId(int i) {
        this.targetId = i;
    }


    public void clearItems() {
        this.itemById.clear();
    }


    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();

        command.writeInt(this.targetId);
        // The constant 24 is always written right after the target id.
        command.writeInt(24);
        command.writeByte(this.mode);
        // Only mode 1 adds the keyword, range and sub-mode fields.
        if (this.mode == 1) {
            command.writeString(this.keyword);
            command.writeInt(this.minValue);
            command.writeInt(this.maxValue);
            command.writeByte(this.subMode);
        }

        return command;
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
