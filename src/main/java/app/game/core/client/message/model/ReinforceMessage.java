package app.game.core.client.message.model;

/** Message 38: a reinforcement of a type (2020); amount is shown for type 2. */
public class ReinforceMessage extends Message {
    public final byte type;
    public final int amount;

    public ReinforceMessage(byte type, int amount) {
        super(38);
        this.type = type;
        this.amount = amount;
    }
}
