package app.client.core.socket.state;

/** The state of a {@link app.client.core.socket.Connection}. */
public enum ConnectionState {
    /** No socket: connect() may be called. */
    NOTCONNECTED,
    /** connect() was called and its thread is still trying to reach the host. */
    CONNECTING,
    /** Connected: send() writes, and reads are reported through onReceive. */
    CONNECTED
}
