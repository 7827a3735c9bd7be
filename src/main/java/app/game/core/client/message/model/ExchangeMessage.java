package app.game.core.client.message.model;

/** Message 53: an exchange of count (2019). */
public class ExchangeMessage extends Message {
    public final byte count;

    public ExchangeMessage(byte count) {
        super(53);
        this.count = count;
    }
}
