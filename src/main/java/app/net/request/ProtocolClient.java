/*
 * Frames protocol requests into batches, sends them through the subclass's sendCommand, and
 * rebuilds responses that arrive through onReceive. sendInternal gives each batch a random unused
 * id and stores it in pendingBatches. That id travels in every outgoing frame and comes back in
 * each response, where completeRequest uses it to find the batch. A batch counts one response per
 * command and dispatches all results once every protocol has answered; otherwise it retries once
 * after 30 seconds and then fails. sessionKey is shared state: each batch keeps the value it had
 * at creation, and results are dropped if the value has changed.
 */
package app.net.request;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.belleria.alribex.activity.GameActivity;

import app.ui.data.ProtocolFactory;
import app.core.client.game.battle.BattleState;
import app.core.client.game.ui.hud.ErrorHost;
import app.client.core.socket.Connection;
import app.client.core.socket.NetworkListener;
import app.io.packet.PacketBuffer;
import app.core.client.util.Dialogs;
import app.util.Logger;
import app.res.StringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ProtocolClient implements NetworkListener {

    /**
     * Cache keyed by protocol id, sized for 32 entries up front; subclasses may keep created
     * protocols here, as SeProtocolManager does.
     */
    public final SparseArray<BaseProtocol> protocols = new SparseArray<>(32);
    public final ProtocolFactory protocolFactory = ProtocolFactory.getInstance();

    // pending batches
    public final HashMap<Integer, RequestBatch> pendingBatches = new HashMap<Integer, RequestBatch>();

    /**
     * When false, sendInternal returns -1 without creating a batch; setEnabled toggles it.
     */
    public boolean enabled = true;

    /**
     * Each protocol parsed without error is posted here, so notifyUpdate runs on the looper of the
     * thread that built this client rather than inside onReceive.
     */
    public UpdateHandler updateHandler = new UpdateHandler();

    /**
     * Set to a random value on each connect and to -1 on disconnect; RequestBatch copies it at
     * creation and dispatchResult drops results when the two differ.
     */
    public double sessionKey = -1;
    /**
     * Holds raw received bytes across onReceive calls until whole frames can be cut from the
     * front.
     */
    public final PacketBuffer buffer = new PacketBuffer();

    /**
     * Writes one framed command for the given batch; the flag says whether the protocol is a
     * select-server one.
     */
    public abstract void sendCommand(int batchId, int protocolId, PacketBuffer com, boolean isSelectServer);

    /**
     * Returns the protocol object for an id, or null when none is known; onReceive skips frames
     * whose id gives null.
     */
    public abstract BaseProtocol createProtocol(int protocolId);

    @Override
    public void onReceive(Connection socket, byte[] data, int length) {
        // Once the activity is exiting, incoming data is dropped without being buffered.
        if (GameActivity.exiting) {
            return;
        }

        // appendData rewinds to position 0, so parsing always starts at the oldest unconsumed
        // frame, including one left incomplete by an earlier call.
        appendData(data, 0, length);

        // read until unable to read more
        while (buffer.size() > 12) {
            // Each frame starts with 12 bytes: the four marker bytes that buildPacket writes, the
            // batch id, then the body length; the loop only runs while more than 12 bytes are
            // buffered.
            byte b1 = buffer.readByte();
            byte b2 = buffer.readByte();
            byte b3 = buffer.readByte();
            byte b4 = buffer.readByte();

            // Parsing stops when these four bytes differ from the marker written by buildPacket.
            if (b1 != 87 || b2 != 73 || b3 != 83 || b4 != 84) {
                Logger.error("ProtocolUtil", "Head Error");
                break;
            }

            // id is the batch id the request was sent with; dataLength covers the 4-byte protocol
            // id plus the payload.
            int id = buffer.readInt();
            int dataLength = buffer.readInt();

            // The body is still partial, so the frame stays buffered; the next appendData rewinds
            // to 0 and the frame is read again from its marker.
            if (dataLength > buffer.remaining()) {
                Logger.debug("ProtocolUtil", "less data");
                break;
            }

            byte[] bytes = new byte[dataLength];
            buffer.readBytes(bytes);
            PacketBuffer com = new PacketBuffer(bytes);

            // read protocol ID
            int protID = com.readInt();
            // The first 4 body bytes select the protocol object that parses the rest.
            BaseProtocol prot = createProtocol(protID);

            // Frames with an unknown or non-positive protocol id are not handled, but they are
            // still discarded below.
            if (prot != null && protID > 0) {
                try {

                    // The state byte comes before the payload; -1 means an error string follows,
                    // and dispatchResult treats the call as failed.
                    prot.stateCode = com.readByte();
                    Logger.debug("ProtocolUtil", "Prot.doProtoco  id =========== " + protID + " stateCode == " + prot.stateCode);
                    if (prot.stateCode == -1) {
                        prot.errInfo = com.readString();
                    }

                    // Only a protocol that parsed without an exception is posted for notifyUpdate.
                    prot.doProtocol(com);
                    updateHandler.sendMessage(updateHandler.obtainMessage(0,
                            prot));
                    Logger.debug("ProtocolUtil", "Prot.doProtoco  id =========== " + protID + "  success");
                } catch (Exception e) {


                    Logger.error("ProtocolUtil", "Prot.doProtoco  id =========== " + protID + "  error");

                    e.printStackTrace();

                    // A parse failure becomes an ordinary error result, so the batch still counts
                    // this response.
                    prot.stateCode = -1;
                    prot.errInfo = GameActivity.instance.getString(StringRes.ERROR_UNKNOWN);
                }

                // Counts this response against its batch whether or not parsing succeeded.
                completeRequest(id, prot);
            }

            // Drops the whole frame: 12 header bytes plus dataLength. Example: a 20-byte payload
            // gives dataLength 24 (payload plus protocol id), so 36 bytes are discarded.
            buffer.discard(0, dataLength + 8 + 4);
        }
    }

    @Override
    public void onSent(Connection socket, byte[] data) {
    }

    @Override
    public void onConnected(Connection socket) {
        // A new random key marks a new session, and batches created before it no longer dispatch.
        sessionKey = Math.random();
    }

    @Override
    public void onDisconnected(Connection socket) {
        // -1 also invalidates every batch created while connected.
        sessionKey = -1;
    }

    @Override
    public void onError(Connection socket, byte[] data) {
    }

    /**
     * Cancels any pending batch associated with the client.
     */
    public void clearPending() {
        // Marking each batch inactive makes its pending 30-second check do nothing, and clearing
        // the handler drops queued retry or dispatch messages, so no listener is called for these
        // batches.
        synchronized (pendingBatches) {
            for (RequestBatch batch : pendingBatches.values()) {
                batch.active = false;
                batch.handler.removeCallbacksAndMessages(null);
            }
            pendingBatches.clear();
        }
    }

    /**
     * Sends of the same protocol object are spaced at least 1000 ms apart by sleeping on the
     * calling thread. Example: a send 300 ms ago gives delta 300, a 700 ms sleep and sendTime
     * moved on by 700. A protocol sends either its single getCommand packet or, when that is null,
     * each packet from getCommands, all under one batch id; RequestBatch counts responses the same
     * way.
     */
    public void sendRequest(BaseProtocol prot, int id) {
        try {
            long now = System.currentTimeMillis();
            long delta = now - prot.sendTime;

            if (delta < 1000) {
                long diff = 1000 - delta;
                Thread.sleep(diff);
                now += diff;
            }

            prot.sendTime = now;

            PacketBuffer com = prot.getCommand();

            if (com != null) {
                sendCommand(id, prot.protID, com, prot.isSelectServerProt);
            } else {
                ArrayList<PacketBuffer> coms = prot.getCommands();

                if (coms != null && coms.size() > 0) {
                    for (PacketBuffer c : coms) {
                        sendCommand(id, prot.protID, c, prot.isSelectServerProt);
                    }
                }
            }
        } catch (Exception e) {
            // During exit the failure is swallowed and the batch is not completed.
            if (GameActivity.exiting) {
                return;
            }

            e.printStackTrace();
            // Any failure to build or send counts as an error response, so the batch can still
            // finish.
            prot.stateCode = -1;
            prot.errInfo = GameActivity.instance.getString(StringRes.ERROR_UNKNOWN);
            completeRequest(id, prot);
        }
    }

    /**
     * Looks up and updates the batch under the pendingBatches lock but calls cancel outside it; a
     * response for an unknown or already removed id is ignored.
     */
    public void completeRequest(int id, BaseProtocol prot) {
        RequestBatch request;
        boolean done;

        synchronized (pendingBatches) {
            request = pendingBatches.get(id);
            done = request != null && request.markFinished(prot);
        }

        if (done) {
            // Every protocol has answered: the batch is removed and message 1 dispatches the
            // results as they were received.
            request.cancel();
        }
    }

    /**
     * Builds one frame in the layout that onReceive parses.
     */
    public PacketBuffer buildPacket(int aid, int protocolId, PacketBuffer com) {
        PacketBuffer buffer = new PacketBuffer();

        // Example: a 10-byte command gives a length field of 14 and a 26-byte frame (12 header
        // bytes, 4 for protocolId, 10 of data).
        byte[] data = com.toBytes();

        // HEAD:4
        buffer.writeByte((byte) 87);// W
        buffer.writeByte((byte) 73);// I
        buffer.writeByte((byte) 83);// S
        buffer.writeByte((byte) 84);// T
        // AID:4
        buffer.writeInt(aid);
        // DATA LENGHT:4
        buffer.writeInt(data.length + 4);
        // data
        // ProtID:4
        buffer.writeInt(protocolId);
        // byte[] data
        buffer.writeBytes(data);

        return buffer;
    }

    /**
     * Writes after what is already buffered, then rewinds to 0 so reading restarts at the front.
     */
    public final void appendData(byte[] b, int offset, int length) {
        int pos = buffer.size();
        buffer.setPosition(pos);
        buffer.writeBytes(b, offset, length);
        buffer.setPosition(0);
    }

    /**
     * Same as sendIds but takes the ids as a list; returns the batch id, or -1 when disabled.
     */
    public int sendList(ProtocolListener listener, List<Integer> protIds) {
        return sendListInternal(false, listener, protIds);
    }

    /**
     * Batches a request and sends to the server using protocol ids.
     */
    public int sendIds(ProtocolListener listener, int... protIds) {
        // Not silent: failures show a toast and skip the listener.
        return sendIdsInternal(false, listener, protIds);
    }

    /**
     * Batches a request and sends to the server using protocol classes.
     */
    public int sendProtocols(ProtocolListener listener, BaseProtocol... protocols) {
        // The protocol objects are used as given, not looked up by id.
        return sendProtocolsInternal(false, listener, protocols);
    }

    /**
     * Each id goes through createProtocol in order, so the array keeps the caller's order.
     */
    public int sendListInternal(Boolean silentRequest, ProtocolListener listener, List<Integer> protIds) {
        BaseProtocol[] prots = new BaseProtocol[protIds.size()];

        for (int n = 0; n < protIds.size(); ++n) {
            prots[n] = createProtocol(protIds.get(n));
        }

        return sendProtocolsInternal(silentRequest, listener, prots);
    }

    public int sendIdsInternal(boolean silentRequest, ProtocolListener listener, int... protIds) {
        BaseProtocol[] prots = new BaseProtocol[protIds.length];

        for (int n = 0; n < protIds.length; ++n) {
            prots[n] = createProtocol(protIds[n]);
        }

        return sendProtocolsInternal(silentRequest, listener, prots);
    }

    public int sendProtocolsInternal(boolean silentRequest, ProtocolListener listener, BaseProtocol... protocols) {
        // All three public send paths end here, with the request-failed text that a timed-out
        // batch reports.
        return sendInternal(silentRequest, GameActivity.instance.getString(StringRes.ERROR_REQUEST_FAILED), listener, protocols);
    }

    /**
     * silentRequest sends every result, errors included, to the listener instead of the built-in
     * error handling.
     */
    public int sendInternal(boolean silentRequest, String errorInfo, ProtocolListener listener, BaseProtocol... protocols) {
        // no connection enabled, ignore request
        if (!enabled) {
            // -1 cannot clash with a real batch id, which is never negative.
            return -1;
        }

        // find available id
        int id;

        RequestBatch batch;

        synchronized (pendingBatches) {
            do {
                // A random id from 0 to 2147483646 is drawn again while it is already pending; it
                // is picked and registered under one lock, so two callers cannot take the same id.
                id = (int) (Math.random() * 2147483647);
            } while (pendingBatches.containsKey(id));

            // instantiate a new batch request
            batch = new RequestBatch(sessionKey, errorInfo, silentRequest, id,
                    listener, protocols);

            // add the request to pending requests
            pendingBatches.put(id, batch);
        }

        // send all packets
        batch.send();
        return id;
    }

    /**
     * Enables or disables outside communications.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Handler for updating protocols.
     */
    public class UpdateHandler extends Handler {

        @Override
        public void handleMessage(Message m) {
            // Runs notifyUpdate for protocols posted by onReceive; the message's what value is not
            // checked.
            BaseProtocol prot = (BaseProtocol) m.obj;

            if (prot != null) {
                prot.notifyUpdate();
            }
        }
    }

    /**
     * A group of 1 or more protocols sent as a batch.
     */
    public class RequestBatch {

        public final int batchId;// send id
        /**
         * Incremented on each send; finishOrRetry fails the batch once it reaches 2.
         */
        public int sendCount = 0;// send count
        public long sendTime = -1;// send time
        public final double sessionKey;// 客戶端鏈接session

        // useCallback = true表示沒有系統錯誤彈框，直接走回調處理的
        // 是静默請求
        public final boolean useCallback;

        /**
         * Protocols in request order; remainingCounts holds, at the same index, how many responses
         * each still needs.
         */
        public ArrayList<BaseProtocol> protocols;
        public ArrayList<Integer> remainingCounts;
        /**
         * Protocols whose last expected response has arrived; the batch is done when its size
         * equals protocols.size().
         */
        public final ArrayList<BaseProtocol> finished;
        public ProtocolListener callback;
        /**
         * Created in the constructor, so its messages and the timeout run on the looper of the
         * thread that built the batch.
         */
        public final BatchHandler handler;
        /**
         * True from send until removeFromPending; the timeout acts only while it is true.
         */
        public boolean active;

        /**
         * Guards the check and reset of active, so only one caller removes the batch.
         */
        public final Object lock = new Object();

        /**
         * Instantiates a new batch.
         */
        public RequestBatch(double sessionKey, String errorInfo, boolean silentRequest, int requestId,
                     ProtocolListener listener, BaseProtocol... protocols) {
            this.sessionKey = sessionKey;
            batchId = requestId;
            useCallback = silentRequest;
            callback = listener;
            this.protocols = new ArrayList<BaseProtocol>(1);
            finished = new ArrayList<BaseProtocol>(1);
            remainingCounts = new ArrayList<Integer>();
            handler = new BatchHandler(errorInfo);

            // add all protocols and counts
            for (int n = 0; n < protocols.length; ++n) {
                this.protocols.add(protocols[n]);

                // A protocol with a single command expects one response; otherwise it expects one
                // per packet from getCommands. Example: three commands give a count of 3.
                if (protocols[n].getCommand() != null) {
                    remainingCounts.add(1);
                } else {
                    remainingCounts.add(protocols[n].getCommands().size());
                }
            }
        }

        /**
         * Removes the batch from the pending requests and dispatches the results.
         */
        public void cancel() {
            // Completion path: message 1 dispatches each protocol's state as it was parsed.
            removeFromPending();
            handler.sendEmptyMessage(1);
        }

        /**
         * Attempts to re-send the request if possible, or fails otherwise.
         */
        public final void finishOrRetry() {
            // Reached 30 s after a send. With sendCount 1 the batch is sent again; at 2 it is
            // removed and message 0 marks every protocol failed, so a request waits about 60 s in
            // all before failing.
            if (sendCount >= 2) {
                removeFromPending();
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(2);
            }
        }

        /**
         * Notifies the batch that a protocol has been finished.
         */
        public boolean markFinished(BaseProtocol prot) {
            // Responses for protocols outside this batch, or already finished, change nothing and
            // return false.
            if (protocols.contains(prot) && !finished.contains(prot)) {
                int index = protocols.indexOf(prot);
                int remain = remainingCounts.get(index);

                // Example: a count of 3 drops to 2 and then to 1, and the third response finishes
                // the protocol.
                if (remain <= 1) {
                    finished.add(prot);
                } else {
                    remainingCounts.set(index, --remain);
                }

                // True only on the response that completes the last protocol, so completeRequest
                // cancels just once.
                return protocols.size() == finished.size();
            }

            return false;
        }

        /**
         * Removes the batch from the pending requests.
         */
        public final void removeFromPending() {
            // Checked again under the lock, so a timeout and a completion running at the same time
            // remove the batch once.
            if (active) {
                synchronized (lock) {
                    if (active) {
                        synchronized (pendingBatches) {
                            pendingBatches.remove(batchId);
                        }
                        active = false;
                    }
                }
            }
        }

        /**
         * Dispatches the result to the callback.
         */
        public final void dispatchResult(BaseProtocol prot) {
            // Results from a batch created under a different session key are dropped without
            // notice.
            double sessionKey = ProtocolClient.this.sessionKey;

            if (this.sessionKey != sessionKey) {
                return;
            }

            if (useCallback) {
                if (callback != null) {
                    callback.onResult(prot);
                }
            } else if (prot.stateCode == -1) {
                // An error in a non-silent request shows the message as a toast, hides loading and
                // ends any battle in progress; the listener is not called.
                ErrorHost.getInstance().toast.show(prot.errInfo);
                GameActivity.instance.hideLoading();

                if (BattleState.isInBattle()) {
                    BattleState.getInstance().endBattle();
                }
            } else if (prot.stateCode == -10) {
                // -10 shows the login-conflict dialog instead, and again the listener is not
                // called.
                Dialogs.showMessage(StringRes.MSG_LOGIN_CONFLICT, null);
                GameActivity.instance.hideLoading();
            } else {
                if (callback != null) {
                    callback.onResult(prot);
                }
            }
        }

        /**
         * Sends the request to the server.
         */

        public void send() {
            // The batch is marked live before sending, so that an immediate response can still
            // remove it from pending.
            active = true;
            sendTime = System.currentTimeMillis();
            ++sendCount;

            for (BaseProtocol prot : protocols) {
                sendRequest(prot, batchId);
            }

            // Each send schedules one 30000 ms check, which acts only if the batch is still
            // active.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (RequestBatch.this.active) {
                        RequestBatch.this.finishOrRetry();
                    }
                }
            }, 30000);
        }

        public class BatchHandler extends Handler {

            /**
             * Text given to every protocol when the batch times out.
             */
            public String errorInfo;

            public BatchHandler(String errorInfo) {
                this.errorInfo = errorInfo;
            }

            @Override
            public void handleMessage(Message m) {
                // 0 is a timeout failure and overwrites each state with errorInfo; 1 is completion
                // and keeps the parsed states; 2 resends after the first timeout.
                switch (m.what) {
                    case 0:
                    case 1:
                        String error = errorInfo;

                        for (int n = 0, size = protocols.size(); n < size; ++n) {
                            BaseProtocol prot = protocols.get(n);

                            if (m.what == 0) {
                                prot.stateCode = -1;
                                prot.errInfo = error;
                            }

                            dispatchResult(prot);
                        }

                        break;
                    case 2:
                        send();
                        break;
                }
            }
        }
    }
}
