/*
 * Sends one long, set through setValue, after the base command; doProtocol reads nothing from the
 * reply.
 */
package app.net.protocol.core;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

public class LongRequest2 extends BaseProtocol {

    public long value;

    public LongRequest2() {
        this.protID = 5017;
    }

    public void setValue(final long value2) {
        this.value = value2;
    }

    @Override
    public PacketBuffer getCommand() {
        final PacketBuffer buf = super.getCommand();
        buf.writeLong(this.value);
        return buf;
    }

    @Override
    public void doProtocol(final PacketBuffer readBuf) {
    }

}
