/*
 * Sends no body beyond the base header. On stateCode 1 it rebuilds items from a counted list of
 * records, each an id, a name and an amount. items is created once and cleared in place, so code
 * holding a reference to it sees the new contents. Other state codes leave items and count
 * unchanged.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;

// 1015
public class ItemListProtocol extends BaseProtocol {

    public ArrayList<ListItem> items = new ArrayList();
    public int count;

    public ItemListProtocol() {
        protID = 1015;
    }

    /**
     * ListItem is a non-static inner class, so each instance needs an enclosing ItemListProtocol.
     */
    public class ListItem {

        public long itemId;
        public String itemName;
        public long itemAmount;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
        if (stateCode == 1) {
            items.clear();
            count = pData.readInt();
            for (int i = 0; i < count; i++) {
                ListItem item = new ListItem();
                item.itemId = pData.readLong();
                item.itemName = pData.readString();
                item.itemAmount = pData.readLong();
                items.add(item);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        return super.getCommand();
    }
}
