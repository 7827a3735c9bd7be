/*
 * Sends a single byte after the base command, set through setArgs or the public field; the reply
 * body is not read.
 */
package app.net.protocol.core;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class ByteRequest2 extends BaseProtocol {

    public byte mode;

    public ByteRequest2() {
        protID = 5042;
    }

    public void setArgs(byte value) {
        this.mode = value;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeByte(this.mode);
        return buf;
    }

    @Override
    public void doProtocol(PacketBuffer readBuf) {
    }

}
