/*
 * Builds a request with protocol id 15004 that appends fieldIndex then fieldCount as two ints to
 * the base command. The reply body is ignored.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class FieldQueryRequest extends BaseProtocol {

    public int fieldIndex;
    public int fieldCount;

    public FieldQueryRequest() {
        this.protID = 15004;
    }

    /**
     * Call before getCommand, or both ints are written as 0.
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
