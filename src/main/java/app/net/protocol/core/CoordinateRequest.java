/*
 * Sends two ints after the base command, firstValue then secondValue. The receiver must read them
 * in that same fixed order; no reply data is parsed.
 */
package app.net.protocol.core;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class CoordinateRequest extends BaseProtocol {

    public int firstValue;
    public int secondValue;

    public CoordinateRequest() {
        this.protID = 5061;
    }

    /**
     * Both values are only stored here; they are written on the next getCommand call.
     */
    public void setArgs(final int firstValue2, final int secondValue2) {
        this.firstValue = firstValue2;
        this.secondValue = secondValue2;
    }

    @Override
    public void doProtocol(final PacketBuffer readBuf) {
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer buf = super.getCommand();
        buf.writeInt(this.firstValue);
        buf.writeInt(this.secondValue);
        return buf;
    }

}
