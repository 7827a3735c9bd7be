/*
 * Sends protocol 5031 with a fixed leading byte 1 followed by the int index set through setArgs;
 * the leading byte never changes, and the response body is not read.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class CountRequest extends BaseProtocol {
    public int index;

    public void setArgs(int value) {
        this.index = value;
    }

    public CountRequest() {
        this.protID = 5031;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeByte((byte) 1);
        req.writeInt(this.index);
        return req;
    }
}
