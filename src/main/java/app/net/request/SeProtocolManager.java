/*
 * Runs select-server requests one at a time over a single short-lived socket. sendRequest only
 * queues a protocol with its batch id, and it connects if no connection is under way. onConnected
 * sends the head of the queue; once a response leaves the receive buffer empty, the head is
 * dropped and the socket closed. onDisconnected then connects again while requests remain, so each
 * connection carries one request. A timeout fails the head request and moves on the same way.
 */
package app.net.request;

import android.text.TextUtils;

import com.belleria.alribex.activity.GameActivity;

import app.client.core.socket.Connection;
import app.client.core.socket.state.ConnectionState;
import app.io.packet.PacketBuffer;
import app.util.Logger;
import app.res.StringRes;
import protocol.game.ClientInfoProtocol;
import protocol.game.LoginProtocol;
import protocol.game.RankListProtocol;
import protocol.game.StatusProtocol;
import protocol.game.VersionUpdateProtocol;

import java.util.ArrayList;

public class SeProtocolManager extends ProtocolClient {

    // instance
    public static final SeProtocolManager instance = new SeProtocolManager();
    public final String serverHost;
    public final int serverPort;
    public final Connection socket;
    /**
     * True from the first connect until the queue is found empty on disconnect; while it is true,
     * new requests only queue.
     */
    public boolean connecting = false;
    /**
     * The head is the request in flight; the list is guarded by this object's monitor.
     */
    public ArrayList<PendingRequest> pendingRequests = new ArrayList<PendingRequest>();

    public SeProtocolManager() {
        // Test mode (launch extras "0"/"1") points the select server at the given address.
        // TextUtils.isEmpty also covers null, so an unset cached host falls back to the default.
        if (!TextUtils.isEmpty(ActivityCache.testAddress)) {
            serverHost = ActivityCache.testAddress;
            serverPort = ActivityCache.testPort;
        } else if (TextUtils.isEmpty(ActivityCache.serverHost)) {
            serverHost = "select-server.example";
            serverPort = 8082;
        } else {
            serverHost = ActivityCache.serverHost;
            serverPort = ActivityCache.serverPort;
        }

        socket = new Connection(this);
        socket.setHost(serverHost);
        socket.setPort(serverPort);
        socket.setRetryCount(1);
        socket.setReceiveMode(1);
    }

    public static SeProtocolManager getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Connection socket, byte[] data, int length) {
        super.onReceive(socket, data, length);

        // An empty buffer means every received frame was complete and consumed, so the in-flight
        // request is done; a partial frame keeps the connection open.
        if (buffer.size() <= 0) {
            synchronized (this) {
                pendingRequests.remove(0);
            }
            // Disconnecting leads to onDisconnected, which starts the next queued request.
            SeProtocolManager.this.socket.disconnect();
        }
    }

    @Override
    public synchronized void onTimeout(Connection socket) {
        // Takes the timed-out request to be the queue head; it fails that batch, removes it and
        // then moves on.
        PendingRequest prop = pendingRequests.get(0);
        BaseProtocol prot = prop.request;
        int id = prop.batchId;

        prot.stateCode = -1;
        prot.errInfo = GameActivity.instance.getString(StringRes.ERROR_UNKNOWN);
        completeRequest(id, prot);
        pendingRequests.remove(prop);
        // A failed connect is not connected, so no disconnect reports this: the next queued
        // request connects again, or none is left.
        onDisconnected(socket);
    }

    @Override
    public void onConnected(Connection socket) {
        // The base version is not called, so this manager does not change sessionKey on connect.
        sendPending();
    }

    @Override
    public synchronized void onDisconnected(Connection socket) {
        if (pendingRequests.size() > 0) {
            // Reconnects for the next queued request; connect keeps connecting true.
            connect();
        } else {
            connecting = false;
        }
    }

    @Override
    public synchronized void sendRequest(BaseProtocol prot, int id) {
        // Overrides the base send, so nothing is written here and the base 1000 ms spacing does
        // not apply; the command goes out only when sendPending runs.
        PendingRequest pending = new PendingRequest();
        pending.request = prot;
        pending.batchId = id;
        pendingRequests.add(pending);

        if (!connecting) {
            connect();
        }
    }

    @Override
    public void sendCommand(int aid, int protocolId, PacketBuffer com, boolean isSelectServer) {
        // Every frame goes straight to the single socket; the select-server flag is not used.
        PacketBuffer buffer = buildPacket(aid, protocolId, com);
        socket.send(buffer.toBytes());
    }

    @Override
    public BaseProtocol createProtocol(int protocolId) {
        // Instances are cached per id, so every request for an id reuses one protocol object and
        // its fields.
        BaseProtocol protocol = protocols.get(protocolId);

        if (protocol != null) {
            return protocol;
        }

        Logger.debug("SeProtocolUtil", "createProt : " + protocolId);

        if (protocolId == 1) {
            protocol = new LoginProtocol();
        } else if (protocolId == 2) {
            protocol = new RankListProtocol();
        } else if (protocolId == 3) {
            protocol = new ClientInfoProtocol();
        } else if (protocolId == 5) {
            protocol = new VersionUpdateProtocol();
        } else if (protocolId == 6) {
            protocol = new StatusProtocol();
        } else {
            // Ids other than 1, 2, 3, 5 and 6 fall back to the shared factory.
            if (protocolFactory != null) {
                protocol = protocolFactory.create(protocolId);
            }
        }

        // Unknown ids are logged and not cached, so a later call tries again.
        if (protocol == null) {
            Logger.error("SeProtocolUtil", "not find prot " + protocolId);
        } else {
            protocols.put(protocolId, protocol);
        }

        return protocol;
    }

    public int request(ProtocolListener listener, int... protIds) {
        // Returns the batch id, or -1 when the client is disabled.
        return sendIds(listener, protIds);
    }

    public void connect() {
        // A socket connect starts only when none exists; connecting is set either way, so sends
        // made meanwhile just queue.
        if (socket.getState() == ConnectionState.NOTCONNECTED) {
            socket.connect();
        }

        connecting = true;
    }

    public synchronized void sendPending() {
        if (pendingRequests.size() <= 0) {
            return;
        }

        PendingRequest prop = pendingRequests.get(0);
        BaseProtocol prot = prop.request;
        int id = prop.batchId;

        try {
            PacketBuffer com = prot.getCommand();

            // Only the single-command form is sent here; the response comes back through
            // onReceive.
            if (com != null) {
                sendCommand(id, prot.protID, com, prot.isSelectServerProt);
            }
        } catch (Exception e) {
            if (GameActivity.exiting) {
                return;
            }
            // A build or send failure fails the batch, drops the request and disconnects, which
            // moves on to the next queued one.
            prot.stateCode = -1;
            prot.errInfo = GameActivity.instance.getString(StringRes.ERROR_UNKNOWN);
            completeRequest(id, prot);
            pendingRequests.remove(prop);
            socket.disconnect();
        }
    }

    /**
     * Pairs a queued protocol with its batch id, so timeouts and failures can complete the right
     * batch.
     */
    public class PendingRequest {

        public BaseProtocol request;
        public int batchId;
    }
}
