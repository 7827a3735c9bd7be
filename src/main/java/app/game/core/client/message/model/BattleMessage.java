package app.game.core.client.message.model;

/** Message 80: a battle bought with 3013; a payType of 1 is paid from the score. */
public class BattleMessage extends Message {
    public final long id;
    public final byte payType;
    public final int price;
    public final int amount;

    public BattleMessage(long id, byte payType, int price, int amount) {
        super(80);
        this.id = id;
        this.payType = payType;
        this.price = price;
        this.amount = amount;
    }
}
