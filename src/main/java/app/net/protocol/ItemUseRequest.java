/*
 * Sends an item index, a long value and a count in that order; the reply body is not parsed.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ItemUseRequest extends BaseProtocol {
    public int itemIndex;
    public long value;
    public int count;

    public ItemUseRequest() {
        protID = 17010;
    }

    public void setValues(int itemIndex, long value, int count) {
        this.itemIndex = itemIndex;
        this.value = value;
        this.count = count;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        // The write order must stay int, long, int to match the layout the receiver reads.
        buf.writeInt(itemIndex);
        buf.writeLong(value);
        buf.writeInt(count);
        return buf;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
    }
}
