/*
 * Sends protocol 5060 with two ints and two strings in the order source id, destination id, label,
 * tag. set must fill all four before getCommand runs. The reply is ignored. Label always precedes
 * tag on the wire.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class EntryRequest extends BaseProtocol {
    public int srcId;
    public int dstId;
    public String label;
    public String tag;

    public void set(int src, int dst, String label, String tag) {
        this.srcId = src;
        this.dstId = dst;
        this.label = label;
        this.tag = tag;
    }

    public EntryRequest() {
        this.protID = 5060;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeInt(this.srcId);
        req.writeInt(this.dstId);
        req.writeString(this.label);
        req.writeString(this.tag);
        return req;
    }
}
