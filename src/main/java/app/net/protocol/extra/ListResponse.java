/*
 * Protocol 1014 sends only the base command. On stateCode 1 it replaces items with count entries,
 * each read as id, type, name, value, description and a flag byte. Any other stateCode leaves the
 * previous items and count untouched.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.util.Logger;
import app.net.request.BaseProtocol;
import java.util.ArrayList;

public class ListResponse extends BaseProtocol {

    public int count;
    public ArrayList<ItemEntry> items;

    public ListResponse() {
        protID = 1014;
        items = new ArrayList<>();
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (stateCode == 1) {
            items.clear();
            count = in.readInt();
            Logger.log("Prot", "Prot1014  head Cnt " + count);
            for (int i = 0; i < count; i++) {
                ItemEntry flagItem = new ItemEntry();
                flagItem.id = in.readInt();
                flagItem.type = in.readInt();
                flagItem.name = in.readString();
                flagItem.value = in.readInt();
                flagItem.description = in.readString();
                flagItem.flag = in.readByte();
                items.add(flagItem);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        return super.getCommand();
    }

    /**
     * This is an inner, non-static class, so each entry holds a reference to the ListResponse that
     * created it.
     */
    public class ItemEntry {
        public int id;
        public int type;
        public String name;
        public int value;
        public String description;
        public byte flag;
    }
}
