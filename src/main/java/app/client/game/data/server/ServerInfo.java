package app.client.game.data.server;

/**
 * The target a ServerStateProtocol (8019) request is copied from.
 */
public class ServerInfo {
    public int regionId;
    public int channelId;
    public long timestamp;
    public int sceneId;
    public int flagValue;
    /** The used item's id and kind, read by the message handlers; not sent. */
    public long id;
    public int kind;
}
