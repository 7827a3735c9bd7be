package app.client.core.socket;

/** Callbacks of a {@link Connection}. They arrive on the connection's own threads. */
public interface NetworkListener {

    /** Bytes read from the socket: the first {@code length} bytes of {@code data}, as read (no framing). */
    void onReceive(Connection connection, byte[] data, int length);

    /** {@code data}, given to send(), has been written to the socket. */
    void onSent(Connection connection, byte[] data);

    /** connect() reached the host; send() may be called from now on. */
    void onConnected(Connection connection);

    /** An open connection ended: closed by the peer, broken, or closed by disconnect(). */
    void onDisconnected(Connection connection);

    /** {@code data}, given to send(), was not written: not connected, or the write failed. */
    void onError(Connection connection, byte[] data);

    /** connect() failed on its first try and on each retry; the connection is NOTCONNECTED again. */
    void onTimeout(Connection connection);
}
