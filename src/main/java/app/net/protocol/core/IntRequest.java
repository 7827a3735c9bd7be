/*
 * Sends one int, set through setArgs, after the base command; doProtocol is empty, so nothing from
 * the reply is kept.
 */
package app.net.protocol.core;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class IntRequest extends BaseProtocol {

    public int value;

    public IntRequest() {
        this.protID = 5043;
    }

    public void setArgs(int value) {
        this.value = value;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        buf.writeInt(this.value);
        return buf;
    }

    @Override
    public void doProtocol(PacketBuffer readBuf) {
    }

}
