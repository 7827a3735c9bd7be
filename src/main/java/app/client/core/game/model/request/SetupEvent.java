package app.client.core.game.model.request;

/** Event 69: sets up the army group under a name (5004). */
public class SetupEvent extends GameEvent {
    public final String value;

    public SetupEvent(String value) {
        super(69);
        this.value = value;
    }
}
