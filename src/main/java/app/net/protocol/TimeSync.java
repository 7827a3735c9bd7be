/*
 * Sends a stamp long and, on state code 1, reads two ints from the reply, result and then status.
 */
package app.net.protocol;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.util.Logger;

public class TimeSync extends BaseProtocol {
    public long stamp;
    public int result;
    public int status;

    public TimeSync() {
        protID = 17004;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
        Logger.debug("Prot", "doProtocol -------------------------------- " + protID );

        if (stateCode == 1) {
            // Both fields keep their previous values when the state code is not 1.
            result = buf.readInt();
            status = buf.readInt();
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer buf = super.getCommand();
        // The stamp must be set with setStamp before getCommand builds the packet; it defaults to
        // 0.
        buf.writeLong(stamp);
        return buf;
    }
}
