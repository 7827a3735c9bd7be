package app.game.core.client.message.model;

/** Message 51: a transfer of an item to a target (2004). */
public class TransferMessage extends Message {
    public final int targetId;
    public final int itemId;
    public final int amount;

    public TransferMessage(int targetId, int itemId, int amount) {
        super(51);
        this.targetId = targetId;
        this.itemId = itemId;
        this.amount = amount;
    }
}
