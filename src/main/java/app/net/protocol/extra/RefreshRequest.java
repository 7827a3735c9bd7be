/*
 * Protocol 1031: on any reply it calls ServerClock.refresh and reads nothing from the buffer.
 */
package app.net.protocol.extra;

import app.ui.main.ServerClock;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

public class RefreshRequest extends BaseProtocol {

    {
        super.protID = 1031;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        ServerClock.refresh();
    }
}
