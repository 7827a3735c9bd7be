/*
 * Sends protocol 5056 with the int index stored by setArgs appended after the base command, and
 * leaves any reply data unread.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class IndexRequest extends BaseProtocol {
    public int index;

    public void setArgs(int value) {
        this.index = value;
    }

    public IndexRequest() {
        this.protID = 5056;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeInt(this.index);
        return req;
    }
}
