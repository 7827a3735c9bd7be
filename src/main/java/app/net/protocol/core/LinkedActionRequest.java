/*
 * Sends protocol 5027 with a long target id followed by one action byte. setTarget stores both
 * together before getCommand is called. Reply data is not read.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class LinkedActionRequest extends BaseProtocol {
    public long targetId;
    public byte action;

    public void setTarget(long id, byte action) {
        this.targetId = id;
        this.action = action;
    }

    public LinkedActionRequest() {
        this.protID = 5027;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeLong(this.targetId);
        req.writeByte(this.action);
        return req;
    }
}
