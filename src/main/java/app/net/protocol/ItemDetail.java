/*
 * Sends an index and an amount and, on state code 1, decodes a single item from the reply in the
 * unflagged layout.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;

public class ItemDetail extends BaseProtocol {
    public int index;
    public int amount;
    public Item item;

    public ItemDetail() {
        protID = 17003;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        Logger.debug("Prot", "doProtocol -------------------------------- " + protID );

        if (stateCode == 1) {
            item = new Item();
            // Reads without the trailing flag byte, unlike the list responses.
            item.readItem(buf);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        // Writes the index, then the amount, as set by setArgs; both default to 0 if it was not
        // called.
        buf.writeInt(index);
        buf.writeInt(amount);
        return buf;
    }

    public void setArgs(int index, int amount) {
        this.index = index;
        this.amount = amount;
    }
}
