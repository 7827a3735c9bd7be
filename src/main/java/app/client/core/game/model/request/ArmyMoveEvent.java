package app.client.core.game.model.request;

/** Event 77: moves the army group under a name to a slot (5019). */
public class ArmyMoveEvent extends GameEvent {
    public final String name;
    public final byte slot;

    public ArmyMoveEvent(String name, byte slot) {
        super(77);
        this.name = name;
        this.slot = slot;
    }
}
