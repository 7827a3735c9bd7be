package app.game.core.client.message.model;

/** Messages 28 and 29: an officer action; data is sent with 11017 or 11016. */
public class OfficerMessage extends Message {
    public final long data;

    public OfficerMessage(int type, long data) {
        super(type);
        this.data = data;
    }
}
