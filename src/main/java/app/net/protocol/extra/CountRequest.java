/*
 * Protocol 1041 sends the int given to setArgs after the base command fields. The reply body is
 * ignored, since doProtocol reads nothing.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class CountRequest extends BaseProtocol {

    public int count;

    public CountRequest() {
        protID = 1041;
    }

    public void setArgs(int count) {
        this.count = count;
    }

    @Override
    public void doProtocol(PacketBuffer in) {

    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer cmd = super.getCommand();
        cmd.writeInt(count);
        return cmd;
    }
}
