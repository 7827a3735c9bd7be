/*
 * Sends protocol 5006 with the long id stored by setRemoveId appended to the base command; nothing
 * is read back from the reply.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class RemoveRequest extends BaseProtocol {
    public long removeId;

    public void setRemoveId(long value) {
        this.removeId = value;
    }

    public RemoveRequest() {
        this.protID = 5006;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeLong(this.removeId);
        return req;
    }
}
