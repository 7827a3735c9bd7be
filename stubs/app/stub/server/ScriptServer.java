// Stand-in for the game server and the select server (the class comment says what it does).
package app.stub.server;

import app.io.packet.PacketBuffer;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game server and the select server, which can't be had. It listens on a
 * loopback port and speaks the frame of ProtocolClient: "WIST" (87 73 83 84), an int batch id, an
 * int length (4 + body length), an int protocol id, then the body. Each request frame is recorded
 * (see {@link #takeRequest}) and answered from the reply script that its starter gives, per
 * protocol id; a request whose id has no scripted reply gets no answer. A reply frame carries the
 * batch id of its request. It has no answers of its own.
 *
 * <pre>
 * ScriptServer server = new ScriptServer(0);
 * server.reply(1001, Reply.state(1).putInt(5).putString("x"));   // every 1001 request
 * server.replyOnce(1002, Reply.error("no"));                      // the next 1002 request only
 * Request r = server.takeRequest(5000);                           // what the client sent
 * server.push(0, 5001, Reply.state(1).putLong(42));               // unrequested frame
 * </pre>
 */
public final class ScriptServer implements Closeable {

    /**
     * The reply payload after the protocol id: the state code byte, the error text when the state
     * is -1, then the typed values of the body in the order that doProtocol reads them.
     */
    public static final class Reply {
        private final PacketBuffer data = new PacketBuffer();

        private Reply(int stateCode) {
            data.writeByte((byte) stateCode);
        }

        /** A reply with this state code; for -1 the next value must be the error text (or use error). */
        public static Reply state(int stateCode) {
            return new Reply(stateCode);
        }

        /** A reply with state -1 and this error text. */
        public static Reply error(String text) {
            return new Reply(-1).putString(text);
        }

        public Reply putByte(int value) {
            data.writeByte((byte) value);
            return this;
        }

        public Reply putShort(int value) {
            data.writeShort((short) value);
            return this;
        }

        public Reply putInt(int value) {
            data.writeInt(value);
            return this;
        }

        public Reply putLong(long value) {
            data.writeLong(value);
            return this;
        }

        public Reply putDouble(double value) {
            data.writeDouble(value);
            return this;
        }

        public Reply putString(String value) {
            data.writeString(value);
            return this;
        }

        byte[] toBytes() {
            return data.toBytes();
        }
    }

    /** A request frame as received. */
    public static final class Request {
        public final int batchId;
        public final int protocolId;
        private final byte[] body;

        Request(int batchId, int protocolId, byte[] body) {
            this.batchId = batchId;
            this.protocolId = protocolId;
            this.body = body;
        }

        /** A new buffer over the body (what follows the protocol id), positioned at its start. */
        public PacketBuffer body() {
            return new PacketBuffer(body.clone());
        }

        @Override
        public String toString() {
            return "Request(" + protocolId + ", batch " + batchId + ", " + body.length + " body bytes)";
        }
    }

    private final ServerSocket serverSocket;
    private final Map<Integer, Reply> standing = new HashMap<>();
    private final Map<Integer, ArrayDeque<Reply>> once = new HashMap<>();
    private final LinkedBlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    /** Listens on 127.0.0.1:{@code port} (0 = any free port) and starts accepting. */
    public ScriptServer(int port) {
        try {
            serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        daemon(this::acceptLoop, "ScriptServer accept " + getPort()).start();
    }

    /** The host to point the client at. */
    public String getHost() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Answers every request with this protocol id by {@code reply} (replacing an earlier one). */
    public synchronized ScriptServer reply(int protocolId, Reply reply) {
        standing.put(protocolId, reply);
        return this;
    }

    /** Answers the next request with this protocol id by {@code reply}, ahead of the standing reply. */
    public synchronized ScriptServer replyOnce(int protocolId, Reply reply) {
        once.computeIfAbsent(protocolId, k -> new ArrayDeque<>()).add(reply);
        return this;
    }

    /** Removes every scripted reply for this protocol id: its requests go unanswered. */
    public synchronized ScriptServer forget(int protocolId) {
        standing.remove(protocolId);
        once.remove(protocolId);
        return this;
    }

    /** The oldest request not taken yet, waiting up to {@code timeoutMs}; null if none came. */
    public Request takeRequest(long timeoutMs) {
        try {
            return requests.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Sends an unrequested frame to every open connection; returns how many got it. */
    public int push(int batchId, int protocolId, Reply reply) {
        byte[] frame = frame(batchId, protocolId, reply.toBytes());
        int sent = 0;
        for (Socket s : clients) {
            if (write(s, frame)) {
                sent++;
            }
        }
        return sent;
    }

    /** Closes every open connection (the server keeps listening). */
    public void dropClients() {
        for (Socket s : clients) {
            closeQuietly(s);
        }
        clients.clear();
    }

    /** Stops listening and closes every connection. */
    @Override
    public void close() {
        closed = true;
        closeQuietly(serverSocket);
        dropClients();
    }

    private synchronized Reply replyFor(int protocolId) {
        ArrayDeque<Reply> queue = once.get(protocolId);
        if (queue != null && !queue.isEmpty()) {
            return queue.poll();
        }
        return standing.get(protocolId);
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket s = serverSocket.accept();
                s.setTcpNoDelay(true);
                clients.add(s);
                if (closed) {
                    closeQuietly(s);
                    return;
                }
                daemon(() -> serve(s), "ScriptServer client " + s.getPort()).start();
            } catch (IOException e) {
                if (!closed) {
                    System.err.println("ScriptServer: accept failed: " + e);
                }
                return;
            }
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] head = new byte[4];
            while (true) {
                in.readFully(head);
                if (head[0] != 87 || head[1] != 73 || head[2] != 83 || head[3] != 84) {
                    System.err.println("ScriptServer: bad frame head, closing the connection");
                    break;
                }
                int batchId = in.readInt();
                int length = in.readInt();
                if (length < 4) {
                    System.err.println("ScriptServer: bad frame length " + length + ", closing the connection");
                    break;
                }
                int protocolId = in.readInt();
                byte[] body = new byte[length - 4];
                in.readFully(body);
                requests.add(new Request(batchId, protocolId, body));
                Reply reply = replyFor(protocolId);
                if (reply != null) {
                    write(s, frame(batchId, protocolId, reply.toBytes()));
                }
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (IOException e) {
            if (!closed && !s.isClosed()) {
                System.err.println("ScriptServer: read failed: " + e);
            }
        }
        clients.remove(s);
        closeQuietly(s);
    }

    private static byte[] frame(int batchId, int protocolId, byte[] payload) {
        PacketBuffer b = new PacketBuffer();
        b.writeBytes(new byte[] {87, 73, 83, 84});
        b.writeInt(batchId);
        b.writeInt(4 + payload.length);
        b.writeInt(protocolId);
        b.writeBytes(payload);
        return b.toBytes();
    }

    /** Writes a whole frame at once (one write per frame, so frames never interleave). */
    private static boolean write(Socket s, byte[] frame) {
        try {
            synchronized (s) {
                OutputStream out = s.getOutputStream();
                out.write(frame);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
