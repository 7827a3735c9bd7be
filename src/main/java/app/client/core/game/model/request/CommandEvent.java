package app.client.core.game.model.request;

/** Event 63: gives an army-group command by id (5011). */
public class CommandEvent extends GameEvent {
    public final int id;

    public CommandEvent(int id) {
        super(63);
        this.id = id;
    }
}
