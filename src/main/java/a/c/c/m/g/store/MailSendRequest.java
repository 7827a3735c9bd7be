/*
 * Sends protocol 11035 with an amount, a slot index and an item id, and ignores the reply body.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class MailSendRequest extends BaseProtocol {
    public long itemId;
    public int amount;
    public int slotIndex;

    public MailSendRequest() {
        this.protID = 11035;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }

    public void setParams(long itemId, int amount, int slotIndex) {
        this.itemId = itemId;
        this.amount = amount;
        this.slotIndex = slotIndex;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // The wire order is amount, slot index, item id, which differs from the setParams order of
        // item id, amount, slot index.
        command.writeInt(this.amount);
        command.writeInt(this.slotIndex);
        command.writeLong(this.itemId);

        return command;
    }
}
