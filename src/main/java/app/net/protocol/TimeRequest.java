/*
 * Sends a single long value after the base command data. The reply body is ignored, so nothing is
 * read back.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class TimeRequest extends BaseProtocol {
    public long value;

    public TimeRequest() {
        protID = 17013;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        // Set it via setValue before getCommand, otherwise 0 is sent.
        buf.writeLong(value);
        return buf;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
    }
}
