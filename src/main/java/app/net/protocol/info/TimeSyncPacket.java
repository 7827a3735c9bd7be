/*
 * Records two server timestamps for protocol id 1, plus the local clock reading taken between
 * them. All three are parsed only when stateCode is 1; otherwise they keep their earlier values.
 */
package app.net.protocol.info;

import app.io.packet.PacketBuffer;
import app.util.Logger;

import app.net.request.BaseProtocol;

public class TimeSyncPacket extends BaseProtocol {
    public long localTime;
    public long serverEnd;
    public long serverStart;

    public TimeSyncPacket() {
        this.protID = 1;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        Logger.log("Prot", "doProtocol -------------------------------- " + this.protID);
        if (this.stateCode == 1) {
            this.serverStart = buffer.readLong();
            // local receive time, taken between the two server values
            this.localTime = System.currentTimeMillis();
            this.serverEnd = buffer.readLong();
        }
    }
}
