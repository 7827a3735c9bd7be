package app.client.game.ui.action.request;

import android.util.SparseArray;

import app.net.request.BaseProtocol;

/**
 * The action requests by protocol id: one ProtocolSender per id. It is also a provider of the
 * protocol registry, so that the game server's reply to an action id reaches the same sender.
 */
public class ProtocolFactory implements app.ui.data.ProtocolFactory.ProtocolFactoryListener {
    private static ProtocolFactory instance;

    public final SparseArray<ProtocolSender> senders = new SparseArray<>();

    public static synchronized ProtocolFactory getInstance() {
        if (instance == null) {
            instance = new ProtocolFactory();
            app.ui.data.ProtocolFactory.getInstance().register(instance);
        }
        return instance;
    }

    public ProtocolSender create(int protID) {
        ProtocolSender sender = senders.get(protID);
        if (sender == null) {
            sender = new ProtocolSender(protID);
            senders.put(protID, sender);
        }
        return sender;
    }

    /** Only the ids already asked for through create are action requests. */
    @Override
    public BaseProtocol getProtocol(int protocolId) {
        return senders.get(protocolId);
    }
}
