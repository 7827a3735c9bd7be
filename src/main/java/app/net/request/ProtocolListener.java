package app.net.request;

/**
 * Receives a protocol once its reply has been read (ProtocolClient) or its data has changed
 * (notifyUpdate).
 */
public interface ProtocolListener {
    void onResult(BaseProtocol prot);
}
