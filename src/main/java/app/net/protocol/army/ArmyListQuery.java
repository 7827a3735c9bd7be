package app.net.protocol.army;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Protocol 4001: reloads the armies before the army view is refreshed; request and reply have no
 * body.
 */
public class ArmyListQuery extends BaseProtocol {

    public ArmyListQuery() {
        this.protID = 4001;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
