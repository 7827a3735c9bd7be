/*
 * Protocol 1026 reads a start time, a title and an end time, in that order, whatever the
 * stateCode.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SessionInfoResponse extends BaseProtocol {

    public String title;
    public long startTime;
    public long endTime;


    public SessionInfoResponse() {
        protID = 1026;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        startTime = in.readLong();
        title = in.readString();
        endTime = in.readLong();
    }
}
