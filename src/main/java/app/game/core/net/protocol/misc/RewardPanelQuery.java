package app.game.core.net.protocol.misc;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/** Protocol 2014: asked before the reward panel opens; request and reply have no body. */
public class RewardPanelQuery extends BaseProtocol {

    public RewardPanelQuery() {
        this.protID = 2014;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
    }
}
