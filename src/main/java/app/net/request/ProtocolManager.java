package app.net.request;

import java.util.ArrayList;

import app.client.core.socket.Connection;
import app.client.core.socket.state.ConnectionState;
import app.io.packet.PacketBuffer;
import app.util.Logger;

/**
 * The game server's client: one connection to ActivityCache.serverHost:serverPort (the server
 * chosen from the select server's list), one cached protocol instance per id, and the send forms
 * the windows call, each a name for one of ProtocolClient's sends.
 */
public class ProtocolManager extends ProtocolClient {

    private static final ProtocolManager instance = new ProtocolManager();

    public final Connection connection = new Connection(this);

    public static ProtocolManager getInstance() {
        return instance;
    }

    public static ProtocolManager instance() {
        return instance;
    }

    /** Connects to the chosen game server unless a connection is already up or on its way. */
    public void connect() {
        if (connection.getState() == ConnectionState.NOTCONNECTED) {
            connection.setHost(ActivityCache.serverHost);
            connection.setPort(ActivityCache.serverPort);
            connection.connect();
        }
    }

    @Override
    public void sendCommand(int batchId, int protocolId, PacketBuffer com, boolean isSelectServer) {
        connection.send(buildPacket(batchId, protocolId, com).toBytes());
    }

    /** The one instance for this id, made through ProtocolFactory on first use. */
    @Override
    public BaseProtocol createProtocol(int protocolId) {
        BaseProtocol protocol = protocols.get(protocolId);
        if (protocol == null) {
            protocol = protocolFactory.create(protocolId);
            if (protocol == null) {
                Logger.error("ProtocolManager", "not find prot " + protocolId);
                return null;
            }
            protocols.put(protocolId, protocol);
        }
        return protocol;
    }

    @Override
    public void onTimeout(Connection socket) {
        Logger.error("ProtocolManager", "cannot connect to " + ActivityCache.serverHost + ":" + ActivityCache.serverPort);
    }

    public BaseProtocol getProtocol(int protocolId) {
        return createProtocol(protocolId);
    }

    public BaseProtocol get(int protocolId) {
        return createProtocol(protocolId);
    }

    public BaseProtocol getPacket(int protocolId) {
        return createProtocol(protocolId);
    }

    public BaseProtocol createPacket(int protocolId) {
        return createProtocol(protocolId);
    }

    public int request(ProtocolListener listener, int... protIds) {
        return sendIds(listener, protIds);
    }

    public int send(ProtocolListener listener, int... protIds) {
        return sendIds(listener, protIds);
    }

    /** A silent batch passes every result, errors included, to the listener. */
    public int send(boolean silent, ProtocolListener listener, int... protIds) {
        return sendIdsInternal(silent, listener, protIds);
    }

    public int sendRequest(ProtocolListener listener, int... protIds) {
        return sendIds(listener, protIds);
    }

    public int requestProtocol(ProtocolListener listener, int... protIds) {
        return sendIds(listener, protIds);
    }

    public int register(ProtocolListener listener, int... protIds) {
        return sendIds(listener, protIds);
    }

    public int sendProtocol(ProtocolListener listener, int... protIds) {
        return sendIds(listener, protIds);
    }

    public int sendProtocol(ProtocolListener listener, BaseProtocol... protocols) {
        return sendProtocols(listener, protocols);
    }

    public int sendPacket(ProtocolListener listener, BaseProtocol... protocols) {
        return sendProtocols(listener, protocols);
    }

    public int registerAll(ProtocolListener listener, ArrayList<Integer> protIds) {
        return sendList(listener, protIds);
    }
}
