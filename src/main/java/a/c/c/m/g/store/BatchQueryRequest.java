/*
 * Sends protocol 11038 with a role id followed by a length-prefixed list of item ids. doProtocol
 * reads nothing from the reply.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class BatchQueryRequest extends BaseProtocol {
    public long roleId;
    public long[] itemIds;

    public BatchQueryRequest() {
        this.protID = 11038;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }

    public void setParams(long roleId, long... itemIds) {
        this.roleId = roleId;
        this.itemIds = itemIds;
    }


    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();
        command.writeLong(this.roleId);
        // The count comes before the ids so the receiver knows how many longs follow. For
        // setParams(5, 7, 9) the body is 5, then 2, then 7 and 9. itemIds must be set before this
        // runs.
        command.writeInt(this.itemIds.length);

        for (int i = 0; i < this.itemIds.length; i++) {
            long itemId = this.itemIds[i];
            command.writeLong(itemId);
        }
        return command;
    }
}
