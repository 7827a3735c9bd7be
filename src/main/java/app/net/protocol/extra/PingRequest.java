/*
 * Protocol 1002 sends only the base command and reads nothing from the reply.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class PingRequest extends BaseProtocol {

    {
        super.protID = 1002;
    }

    @Override
    public void doProtocol(PacketBuffer in) {

    }
}
