/*
 * Parses a batch of items for one slot. On state code 1 it reads the slot int, a byte count and
 * that many flagged item records.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;
import java.util.ArrayList;

public class ItemBatchResponse extends BaseProtocol {
    public int slot;
    public byte count; // buildingCount
    public ArrayList<Item> items;

    public ItemBatchResponse() {
        protID = 17002;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        if (stateCode == 1) {
            slot = buf.readInt();
            // The count is a signed byte, so a wire value above 127 turns negative and yields an
            // empty list.
            count = buf.readByte();

            Logger.debug("Prot", "Prot17002 buildingCount "+count);

            items = new ArrayList<Item>();

            for (int i = 0; i < count; ++i) {
                Item item = new Item();
                // Uses the flagged layout, so each record consumes one byte more than readItem.
                item.readItemWithFlag(buf);
                items.add(item);
            }
        }
    }
}
