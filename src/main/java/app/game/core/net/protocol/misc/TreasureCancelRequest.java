package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Protocol 2016: cancels the pending treasure; sent with no arguments, state -2 asks for
 * confirmation, and the reply has no body.
 */
public class TreasureCancelRequest extends BaseProtocol {

    public TreasureCancelRequest() {
        this.protID = 2016;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
