package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Protocol 2003: reloads the city's resources after a cancel or an item use; request and reply
 * have no body, the callers then refresh ResourceManager.
 */
public class ResourceQuery extends BaseProtocol {

    public ResourceQuery() {
        this.protID = 2003;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
