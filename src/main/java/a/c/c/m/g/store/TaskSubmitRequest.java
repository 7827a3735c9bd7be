/*
 * Sends protocol 11043 with a count and an item id, and ignores the reply body.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TaskSubmitRequest extends BaseProtocol {

    public int count;
    public long itemId;

    public TaskSubmitRequest() {
        this.protID = 11043;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        // count is written before the item id, while setParams takes the item id first.
        command.writeInt(this.count);
        command.writeLong(this.itemId);
        return command;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }

    public void setParams(long itemId, int amount) {
        this.itemId = itemId;
        this.count = amount;
    }
}
