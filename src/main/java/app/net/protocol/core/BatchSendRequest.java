/*
 * Builds an outgoing batch of records: a count followed by each record's time and kind. doProtocol
 * reads nothing, so the reply is ignored.
 */
package app.net.protocol.core;

import java.util.List;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class BatchSendRequest extends BaseProtocol {

    public List<RecordData> items;
    public int count;

    public BatchSendRequest() {
        this.protID = 5039;
    }

    @Override
    public void doProtocol(PacketBuffer readBuf) {
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer buf = super.getCommand();
        buf.writeInt(this.count);
        // The loop runs on count, not items.size(), so items must hold at least count elements.
        // Only recordTime and recordKind of each element are sent.
        for (int i = 0; i < this.count; ++i) {
            final RecordData e = this.items.get(i);
            buf.writeLong(e.recordTime);
            buf.writeByte(e.recordKind);
        }
        return buf;
    }

}
