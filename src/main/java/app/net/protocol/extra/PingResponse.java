/*
 * Protocol 1032 sends only the base command and ignores any reply body.
 */
package app.net.protocol.extra;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class PingResponse extends BaseProtocol {

    {
        super.protID = 1032;
    }

    @Override
    public void doProtocol(PacketBuffer in) {

    }
}
