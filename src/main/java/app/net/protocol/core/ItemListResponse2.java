/*
 * Decodes the protocol 5057 reply into a list of item slots, each read as kind, id, name,
 * description, max stack and amount.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import a.c.c.m.g.query.ItemSlot;
import java.util.ArrayList;

public class ItemListResponse2 extends BaseProtocol {
    public ArrayList<ItemSlot> items;
    public int count;

    public ItemListResponse2() {
        this.protID = 5057;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        this.count = data.readInt();
        // The list is created once and then cleared on every reply, so callers holding it see it
        // emptied and refilled in place. This parse does not check the state code.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        for (int i = 0; i < this.count; i++) {
            ItemSlot item = new ItemSlot();
            item.kind = data.readByte();
            item.id = data.readInt();
            item.name = data.readString();
            item.desc = data.readString();
            item.maxStack = data.readInt();
            item.amount = data.readInt();
            this.items.add(item);
        }
    }
}
