package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Protocol 2012: reloads the resources after an exchange or an item use of region 7; request and
 * reply have no body.
 */
public class ResourceReload extends BaseProtocol {

    public ResourceReload() {
        this.protID = 2012;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
