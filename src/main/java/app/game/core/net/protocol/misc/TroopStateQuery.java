package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Protocol 2027: reloads the troops after a recruit, a reinforcement or a cancel, and before the
 * field panel opens; request and reply have no body.
 */
public class TroopStateQuery extends BaseProtocol {

    public TroopStateQuery() {
        this.protID = 2027;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
