/*
 * Sends a 64-bit slot id and, on state code 1, decodes one item from the reply in the unflagged
 * layout.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;

public class SlotItemQuery extends BaseProtocol {
    public Item item;
    public long slotId;

    public SlotItemQuery() {
        protID = 17006;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        Logger.debug("Prot", "doProtocol -------------------------------- " + protID );

        if (stateCode == 1) {
            item = new Item();
            // item is replaced only on state code 1; otherwise the previous item, or null,
            // remains.
            item.readItem(buf);
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        // Set with setSlotId beforehand; the field defaults to 0.
        buf.writeLong(slotId);
        return buf;
    }
}
