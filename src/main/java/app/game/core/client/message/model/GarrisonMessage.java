package app.game.core.client.message.model;

/** Message 23: an officer action on the garrison; data is sent with 11012. */
public class GarrisonMessage extends Message {
    public final long data;

    public GarrisonMessage(long data) {
        super(23);
        this.data = data;
    }
}
