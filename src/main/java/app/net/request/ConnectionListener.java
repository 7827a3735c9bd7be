/*
 * Callback interface for three connection events: connected, failed and disconnected.
 */
package app.net.request;

public interface ConnectionListener {
    void onConnected();

    void onFailed();

    void onDisconnected();
}
