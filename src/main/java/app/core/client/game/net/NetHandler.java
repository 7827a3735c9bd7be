package app.core.client.game.net;

import app.net.protocol.core.ByteRequest2;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;

/**
 * Tells the game server which state the game's page is in (1 shown, 2 paused) and is the listener
 * of such fire-and-forget requests (also the exit notice 1002): their replies carry nothing to act
 * on.
 */
public class NetHandler implements ProtocolListener {

    /**
     * The page-state report: the one-byte request whose reply carries nothing (ByteRequest2). The
     * code names no protocol for it; this is a reading.
     */
    public static final int PAGE_STATE = 5042;

    public void send(byte pageState) {
        ((ByteRequest2) ProtocolManager.getInstance().getProtocol(PAGE_STATE)).setArgs(pageState);
        ProtocolManager.getInstance().send(true, this, PAGE_STATE);
    }

    @Override
    public void onResult(BaseProtocol protocol) {
    }
}
