/*
 * Writes the message string after the base command. Callers set the public field directly, and
 * doProtocol ignores the reply.
 */
package app.net.protocol.core;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class NameRequest extends BaseProtocol {

    public String message;

    public NameRequest() {
        this.protID = 5040;
    }

    @Override
    public void doProtocol(PacketBuffer readBuf) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeString(this.message);
        return buf;
    }

}
