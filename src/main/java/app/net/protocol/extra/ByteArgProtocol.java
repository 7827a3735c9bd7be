/*
 * Sends a single byte, type, set through setArgs (0 if never set); the response body is not read.
 */
package app.net.protocol.extra;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

// 1023
public class ByteArgProtocol extends BaseProtocol {

    public byte type;

    public ByteArgProtocol() {
        protID = 1023;
    }

    public void setArgs(byte pType) {
        type = pType;
    }

    @Override
    public void doProtocol(PacketBuffer pData) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeByte(type);
        return command;
    }
}
