/*
 * Sends protocol 5053 with a single long block id appended to the base command; setBlockId stores
 * the value that getCommand later writes, and replies are not decoded.
 */
package app.net.protocol.core;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class BlockRequest extends BaseProtocol {
    public long blockId;

    public void setBlockId(long value) {
        this.blockId = value;
    }

    public BlockRequest() {
        this.protID = 5053;
    }

    @Override
    public void doProtocol(PacketBuffer data) {
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer req = super.getCommand();
        req.writeLong(this.blockId);
        return req;
    }
}
