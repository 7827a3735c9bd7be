/*
 * Sends a 64-bit item id and, on state code 1, decodes the one item returned in the unflagged
 * layout.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;

public class ItemQuery extends BaseProtocol {
    public long itemId;
    public Item item;

    public ItemQuery() {
        protID = 17005;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        Logger.debug("Prot", "doProtocol -------------------------------- " + protID );

        if (stateCode == 1) {
            item = new Item();
            // item is replaced only when the state code is 1; otherwise it keeps its previous
            // value, which is null before any successful reply.
            item.readItem(buf);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        // Set the id with setItemId first; the field defaults to 0.
        buf.writeLong(itemId);
        return buf;
    }
}
