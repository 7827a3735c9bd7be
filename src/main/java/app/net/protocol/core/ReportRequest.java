/*
 * Sends protocol 5007 with the long member id from setMemberId written after the base command, and
 * ignores any data in the response.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class ReportRequest extends BaseProtocol {
    public long memberId;

    public void setMemberId(long value) {
        this.memberId = value;
    }

    public ReportRequest() {
        this.protID = 5007;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeLong(this.memberId);
        return req;
    }
}
