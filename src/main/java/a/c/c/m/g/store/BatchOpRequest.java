/*
 * Sends protocol 11040 with an operation type, a target id and a counted list of long values.
 * doProtocol reads nothing, so the reply body is ignored.
 */
package a.c.c.m.g.store;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class BatchOpRequest extends BaseProtocol {
    public long targetId;
    public int opType;
    public long[] values;

    public BatchOpRequest() {
        this.protID = 11040;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }

    public void setParams(int opType, long targetId, long... values) {
        this.opType = opType;
        this.targetId = targetId;
        this.values = values;

    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer command = super.getCommand();

        command.writeInt(this.opType);
        command.writeLong(this.targetId);

        // values must be non-null when this runs. Calling setParams with no trailing arguments
        // gives an empty array, so the count 0 is sent with no longs after it.
        command.writeInt(this.values.length);

        for (int i = 0; i < this.values.length; i++) {
            long value = this.values[i];
            command.writeLong(value);
        }
        return command;
    }
}
