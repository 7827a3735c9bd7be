package app.ui.data;

import java.util.ArrayList;

import app.net.request.BaseProtocol;

/** The one registry of protocol classes: create(id) asks each registered provider in turn. */
public class ProtocolFactory {

    /** Makes the protocol for an id, or returns null for an id it does not know. */
    public interface ProtocolFactoryListener {
        BaseProtocol getProtocol(int protocolId);
    }

    private static final ProtocolFactory instance = new ProtocolFactory();

    private final ArrayList<ProtocolFactoryListener> providers = new ArrayList<>();

    public static ProtocolFactory getInstance() {
        return instance;
    }

    public void register(ProtocolFactoryListener provider) {
        providers.add(provider);
    }

    public BaseProtocol create(int protocolId) {
        for (ProtocolFactoryListener provider : providers) {
            BaseProtocol protocol = provider.getProtocol(protocolId);
            if (protocol != null) {
                return protocol;
            }
        }
        return null;
    }
}
