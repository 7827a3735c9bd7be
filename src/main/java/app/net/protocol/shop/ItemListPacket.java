/*
 * Parses a counted list of ItemRef for protocol id 10005 when stateCode is 1, and offers lookup by
 * id. items stays null until the first such parse.
 */
package app.net.protocol.shop;

import app.io.packet.PacketBuffer;

import app.net.request.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

public class ItemListPacket extends BaseProtocol {
    public int count;
    public List<ItemRef> items;

    public ItemListPacket() {
        this.protID = 10005;
    }

    /**
     * Linear scan that returns the first item with the given id, or null if none matches; items
     * must already be set by a parse.
     */
    public ItemRef findItem(int i) {
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            if (this.items.get(i2).id == i) {
                return this.items.get(i2);
            }
        }
        return null;
    }

    /**
     * 返回道具列表
     */
    public List<ItemRef> getItems() {
        return this.items;
    }


    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            this.count = buffer.readInt();
            // A new list sized by the count replaces the old one on every successful parse.
            this.items = new ArrayList(this.count);
            for (int i = 0; i < this.count; i++) {
                ItemRef itemRef = new ItemRef();
                itemRef.id = buffer.readInt();
                itemRef.name = buffer.readString();
                itemRef.countC = buffer.readInt();
                itemRef.countD = buffer.readInt();
                this.items.add(itemRef);
            }
        }
    }
}
