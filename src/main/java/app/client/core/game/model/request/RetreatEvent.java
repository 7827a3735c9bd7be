package app.client.core.game.model.request;

/** Event 76: sets value on an army-group slot and retreats it (5020). */
public class RetreatEvent extends GameEvent {
    public final int value;
    public final byte slot;

    public RetreatEvent(int value, byte slot) {
        super(76);
        this.value = value;
        this.slot = slot;
    }
}
