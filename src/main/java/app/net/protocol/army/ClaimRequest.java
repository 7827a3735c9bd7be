package app.net.protocol.army;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Claim request protocol (ID 3015). Sends a long-integer ID to the server.
 */
public class ClaimRequest extends BaseProtocol {

    /**
     * This stays 0 unless setId is called before getCommand.
     */
    public long id;

    public ClaimRequest() {
        protID = 3015;
    }

    /**
     * Sets the identifier to include in the outbound packet.
     *
     * @param id identifier written into the packet
     */
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer cmd = super.getCommand();
        // Only the id is added after the base command; the response is ignored.
        cmd.writeLong(id);
        return cmd;
    }

    @Override
    public void doProtocol(PacketBuffer buf) {
    }

}
