/*
 * Sends protocol 5035 with one byte, the public code field, appended to the base command, and
 * ignores incoming data.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ByteRequest extends BaseProtocol {
    public byte code;

    public ByteRequest() {
        this.protID = 5035;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeByte(this.code);
        return req;
    }
}
