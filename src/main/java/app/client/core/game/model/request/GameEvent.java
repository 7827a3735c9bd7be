package app.client.core.game.model.request;

/** A game action handed to a GameEventHandler; its id tells the handler what to request. */
public abstract class GameEvent {
    public final int eventId;

    public GameEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }
}
