/*
 * Sends protocol 5011 with the int set by setArgs appended to the base command; this class decodes
 * nothing from the response.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class IdRequest extends BaseProtocol {
    public int count;

    public void setArgs(int value) {
        this.count = value;
    }

    public IdRequest() {
        this.protID = 5011;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeInt(this.count);
        return req;
    }
}
