package app.client.core.game.model.request;

/** Event 56: sets the value of one army-group slot (5008). */
public class SlotValueEvent extends GameEvent {
    public final byte slot;
    public final int value;

    public SlotValueEvent(byte slot, int value) {
        super(56);
        this.slot = slot;
        this.value = value;
    }
}
