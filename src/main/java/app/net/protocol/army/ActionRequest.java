package app.net.protocol.army;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Action request protocol (ID 3013). Sends an identifier together with
 * a flag, slot index, and count; the response is not read.
 */
public class ActionRequest extends BaseProtocol {

    /**
     * These four fields are written in declaration order, so configure must run before getCommand.
     */
    public long id;
    public byte flag;
    public int slot;
    public int count;

    public ActionRequest() {
        protID = 3013;
    }

    /**
     * Sets all fields required to form the outbound command packet.
     *
     * @param id   identifier passed through to the server
     * @param flag action flag byte
     * @param slot target slot index
     * @param count quantity or repetition count
     */
    public void configure(long id, byte flag, int slot, int count) {
        this.id = id;
        this.flag = flag;
        this.slot = slot;
        this.count = count;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer cmd = super.getCommand();
        // The field order must match what the server reads: long, byte, int, int.
        cmd.writeLong(id);
        cmd.writeByte(flag);
        cmd.writeInt(slot);
        cmd.writeInt(count);
        return cmd;
    }

    /**
     * The response body is left unread.
     */
    @Override
    public void doProtocol(PacketBuffer buf) {
    }

}
