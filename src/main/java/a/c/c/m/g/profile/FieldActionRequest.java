/*
 * Builds a request with protocol id 15003 that appends two ints, fieldIndex then fieldCount, to
 * the buffer returned by super.getCommand(). Any reply body is ignored.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class FieldActionRequest extends BaseProtocol {

    public int fieldIndex;
    public int fieldCount;

    public FieldActionRequest() {
        this.protID = 15003;
    }

    /**
     * Must run before getCommand, or both ints are written as 0.
     */
    public void setArgs(int fieldIndex, int fieldCount) {
        this.fieldIndex = fieldIndex;
        this.fieldCount = fieldCount;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
        // do nothing
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer data = super.getCommand();

        data.writeInt(fieldIndex);
        data.writeInt(fieldCount);

        return data;
    }
}
