package app.client.core.socket;

import app.client.core.socket.state.ConnectionState;
import app.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A TCP client. connect() starts a thread that connects (retrying), then reads and reports each
 * read through {@link NetworkListener#onReceive}; send() hands the bytes to a writer thread. Every
 * callback comes from one of these two threads, or from the thread that calls disconnect().
 */
public class Connection {

    private static final String TAG = "Connection";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int RETRY_DELAY_MS = 500;
    private static final int READ_BUFFER_SIZE = 8192;

    private final NetworkListener listener;
    private final Object lock = new Object();
    private final ThreadPoolExecutor writer;

    private String host;
    private int port;
    private int retryCount;
    private int receiveMode;

    // Guarded by lock. link is the current connection (or attempt), null while NOTCONNECTED; a
    // thread whose link is no longer current stops without reporting anything.
    private ConnectionState state = ConnectionState.NOTCONNECTED;
    private Link link;

    /** One connect() call: the host it aims at, its socket and, once connected, its output. */
    private static final class Link {
        final String host;
        final int port;
        Socket socket;
        OutputStream out;

        Link(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }

    /** A connection that reports to {@code listener}. */
    public Connection(NetworkListener listener) {
        this.listener = listener;
        writer = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                r -> daemon(r, "Connection writer"));
        writer.allowCoreThreadTimeOut(true);
    }

    /** The host name or address that the next connect() goes to. */
    public void setHost(String host) {
        this.host = host;
    }

    /** The port that the next connect() goes to. */
    public void setPort(int port) {
        this.port = port;
    }

    /** How many times connect() tries again after a failed attempt before it reports onTimeout. */
    public void setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
    }

    /**
     * Kept as a setting only: nothing in the callers reads it back. Reads are always reported as
     * they come off the socket, and the listener does its own framing.
     */
    public void setReceiveMode(int receiveMode) {
        this.receiveMode = receiveMode;
    }

    /** NOTCONNECTED, CONNECTING (connect() is trying) or CONNECTED. */
    public ConnectionState getState() {
        synchronized (lock) {
            return state;
        }
    }

    /**
     * Starts connecting on a new thread, unless already connecting or connected. On success it
     * reports onConnected and then onReceive for each read; if the first attempt and each of the
     * retries fail, it reports onTimeout and is NOTCONNECTED again.
     */
    public void connect() {
        final Link l;
        synchronized (lock) {
            if (state != ConnectionState.NOTCONNECTED) {
                return;
            }
            l = new Link(host, port);
            link = l;
            state = ConnectionState.CONNECTING;
        }
        daemon(() -> run(l), "Connection " + l.host + ":" + l.port).start();
    }

    /**
     * Closes the socket and is NOTCONNECTED when it returns. If it was connected, it reports
     * onDisconnected on the calling thread before returning; a connect in progress just stops.
     */
    public void disconnect() {
        Socket socket;
        boolean wasConnected;
        synchronized (lock) {
            if (link == null) {
                return;
            }
            socket = link.socket;
            wasConnected = state == ConnectionState.CONNECTED;
            link = null;
            state = ConnectionState.NOTCONNECTED;
        }
        close(socket);
        if (wasConnected) {
            listener.onDisconnected(this);
        }
    }

    /**
     * Writes {@code data} on the writer thread, then reports onSent. If not connected, or the write
     * fails, it reports onError with the same bytes; a failed write also ends the connection.
     */
    public void send(final byte[] data) {
        final Link l;
        final OutputStream out;
        synchronized (lock) {
            l = state == ConnectionState.CONNECTED ? link : null;
            out = l == null ? null : l.out;
        }
        if (l == null) {
            listener.onError(this, data);
            return;
        }
        writer.execute(() -> {
            try {
                out.write(data);
                out.flush();
            } catch (IOException e) {
                Logger.error(TAG, "send failed: " + e);
                listener.onError(this, data);
                drop(l);
                return;
            }
            listener.onSent(this, data);
        });
    }

    private void run(Link l) {
        if (!open(l)) {
            return;
        }
        byte[] buffer = new byte[READ_BUFFER_SIZE];
        try {
            InputStream in = l.socket.getInputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (!isCurrent(l)) {
                    return;
                }
                if (n > 0) {
                    listener.onReceive(this, Arrays.copyOf(buffer, n), n);
                }
            }
        } catch (IOException e) {
            if (isCurrent(l)) {
                Logger.debug(TAG, "read ended: " + e);
            }
        }
        drop(l);
    }

    /** Tries 1 + retryCount times; true once connected and onConnected is reported. */
    private boolean open(Link l) {
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            Socket socket = new Socket();
            synchronized (lock) {
                if (link != l) {
                    return false;
                }
                l.socket = socket;
            }
            try {
                socket.connect(new InetSocketAddress(l.host, l.port), CONNECT_TIMEOUT_MS);
                socket.setTcpNoDelay(true);
                OutputStream out = socket.getOutputStream();
                synchronized (lock) {
                    if (link != l) {
                        close(socket);
                        return false;
                    }
                    l.out = out;
                    state = ConnectionState.CONNECTED;
                }
                listener.onConnected(this);
                return true;
            } catch (IOException | RuntimeException e) {
                close(socket);
                Logger.debug(TAG, "connect " + l.host + ":" + l.port + " failed (attempt " + (attempt + 1) + "): " + e);
            }
        }
        synchronized (lock) {
            if (link != l) {
                return false;
            }
            link = null;
            state = ConnectionState.NOTCONNECTED;
        }
        listener.onTimeout(this);
        return false;
    }

    /** Ends the connection of {@code l} if it is still current, and reports onDisconnected. */
    private void drop(Link l) {
        Socket socket;
        synchronized (lock) {
            if (link != l) {
                return;
            }
            socket = l.socket;
            link = null;
            state = ConnectionState.NOTCONNECTED;
        }
        close(socket);
        listener.onDisconnected(this);
    }

    private boolean isCurrent(Link l) {
        synchronized (lock) {
            return link == l;
        }
    }

    private static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
