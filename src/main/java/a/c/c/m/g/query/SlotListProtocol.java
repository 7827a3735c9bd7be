/*
 * Holds the 8005 bag. On a stateCode-1 reply, doProtocol clears all lists, reads version and
 * slotCount, and decodes slotCount ItemSlot records into slots. It also files each record into a
 * per-kind list, then reads a trailing hash string. removeSlot keeps slots, the kind lists and
 * slotCount in step, and findSlot looks items up by id.
 */
package a.c.c.m.g.query;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import a.c.c.m.g.model.ItemListProtocol;

import java.util.ArrayList;

public class SlotListProtocol extends BaseProtocol {
    public ArrayList<ItemSlot> slots;
    public ArrayList<ItemSlot> slots3;
    public ArrayList<ItemSlot> slots6;
    public ArrayList<ItemSlot> slots4;
    public ArrayList<ItemSlot> slots5;
    public ArrayList<ItemSlot> slots7;
    public int version;

    public int slotCount;

    public String hash;

    public SlotListProtocol() {
        this.protID = 8005;
        this.slots = new ArrayList<>();
        this.slots3 = new ArrayList<>();
        this.slots6 = new ArrayList<>();
        this.slots4 = new ArrayList<>();
        this.slots5 = new ArrayList<>();
        this.slots7 = new ArrayList<>();
    }

    /**
     * Checks the first slotCount bag entries for a matching int id, then the registered 12001
     * protocol's first count items for a matching uid, and returns null when neither matches.
     */
    public ItemSlot findSlot(long id) {
        int count = this.slotCount;
        // The cast requires the instance that ProtocolManager holds under 12001 to be of this
        // class; otherwise a ClassCastException is thrown.
        ItemListProtocol inventoryProtocol = (ItemListProtocol) ProtocolManager.getInstance().getProtocol(12001);
        for (int i = 0; i < count; i++) {
            ItemSlot itemSlot = this.slots.get(i);
            // The int id is widened before comparison, so an argument outside int range never
            // matches here.
            if (itemSlot.id == id)
                return itemSlot;
        }
        for (int i = 0; i < inventoryProtocol.count; i++) {
            ItemSlot itemSlot = inventoryProtocol.items.get(i);
            if (itemSlot.uid == id)
                return itemSlot;
        }
        return null;
    }

    public void removeSlot(ItemSlot itemSlot) {
        // Kinds 7, 10 and 11 share slots7; an item of any other kind is only in slots.
        switch (itemSlot.kind) {
            case 6:
                this.slots6.remove(itemSlot);
                break;
            case 3:
                this.slots3.remove(itemSlot);
                break;

            case 4:
                this.slots4.remove(itemSlot);
                break;
            case 5:
                this.slots5.remove(itemSlot);
                break;
            case 7:
            case 10:
            case 11:
                this.slots7.remove(itemSlot);
        }
        this.slots.remove(itemSlot);
        // slotCount drops by one on every call, so it stays equal to the size of slots only when
        // the item was actually in slots.
        this.slotCount--;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            // All six lists are cleared first, so a new reply fully replaces the previous bag.
            this.slots.clear();
            this.slots3.clear();
            this.slots6.clear();
            this.slots4.clear();
            this.slots5.clear();
            this.slots7.clear();

            this.version = buffer.readInt();
            this.slotCount = buffer.readInt();
            for (int i = 0; i < this.slotCount; i++) {
                ItemSlot itemSlot = new ItemSlot(buffer);
                this.slots.add(itemSlot);

                switch(itemSlot.kind) {
                    case 3:
                        // listType records the bucket: 3, 4, 5 or 6 for those kinds, and 0 for
                        // kinds 7, 10 and 11. Other kinds keep the default 0 and sit only in
                        // slots.
                        itemSlot.listType = 3;
                        this.slots3.add(itemSlot);
                        break;
                    case 4:
                        itemSlot.listType = 4;
                        this.slots4.add(itemSlot);
                        break;
                    case 5:
                        itemSlot.listType = 5;
                        this.slots5.add(itemSlot);
                        break;
                    case 6:
                        itemSlot.listType = 6;
                        this.slots6.add(itemSlot);
                        break;
                    case 7:
                    case 10:
                    case 11:
                        itemSlot.listType = 0;
                        this.slots7.add(itemSlot);
                        break;
                }
            }
            // The hash comes after all the records, so each ItemSlot must consume exactly its own
            // bytes for this read to line up.
            this.hash = buffer.readString();
        }
    }
}
