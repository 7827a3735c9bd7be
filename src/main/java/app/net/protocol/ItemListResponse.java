/*
 * Parses an item list reply. On state code 1 it reads a byte count followed by that many item
 * records, each carrying the trailing flag byte.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class ItemListResponse extends BaseProtocol {
    public int count;
    public ArrayList<Item> items;

    public ItemListResponse() {
        protID = 17001;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        Logger.debug("Prot", "doProtocol -------------------------------- " + protID );

        if (stateCode == 1) {
            // The signed byte widens into the int field, so a wire byte above 127 becomes negative
            // and no items are read.
            count = buf.readByte();
            items = new ArrayList<Item>();

            for (int i=0; i < count; ++i) {
                Item item = new Item();
                item.readItemWithFlag(buf);
                items.add(item);
            }
        }
    }
}
