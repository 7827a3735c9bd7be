/*
 * Maps a protocol id to a shared protocol object, which is created on first request and cached by
 * id. Later calls for the same id get the same instance, with its state from earlier replies. Only
 * ids 7 and 30 are known; any other id returns null and nothing is cached for it.
 */
package protocol.message;

import app.net.request.BaseProtocol;

import android.util.SparseArray;

public class ProtocolFactory implements app.ui.data.ProtocolFactory.ProtocolFactoryListener {
    public static final SparseArray<BaseProtocol> protocolCache;

    static {
        protocolCache = new SparseArray<>(32);
    }

    @Override
    public BaseProtocol getProtocol(final int protocolId) {
        final SparseArray<BaseProtocol> protocolCache = ProtocolFactory.protocolCache;
        BaseProtocol baseProtocol;
        if ((baseProtocol = protocolCache.get(protocolId)) != null) {
            return baseProtocol;
        }
        switch (protocolId) {
            case 7:
                baseProtocol = new DetailListProtocol();
                break;
            case 30:
                baseProtocol = new NameSetProtocol();
                break;
        }
        if (baseProtocol == null) {
            return baseProtocol;
        }
        protocolCache.put(protocolId, baseProtocol);
        return baseProtocol;
    }
}
