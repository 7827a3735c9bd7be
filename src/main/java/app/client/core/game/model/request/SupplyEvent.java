package app.client.core.game.model.request;

/** Event 73: supplies the army group with value (5025); amount is shown when it is done. */
public class SupplyEvent extends GameEvent {
    public final long value;
    public final int amount;

    public SupplyEvent(long value, int amount) {
        super(73);
        this.value = value;
        this.amount = amount;
    }
}
