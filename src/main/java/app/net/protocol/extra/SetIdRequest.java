/*
 * Protocol 1028: call setId before getCommand, which appends the id as a long. doProtocol reads
 * nothing from the reply.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class SetIdRequest extends BaseProtocol {

    public long id;

    public SetIdRequest() {
        protID = 1028;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer cmd = super.getCommand();
        cmd.writeLong(id);
        return cmd;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
