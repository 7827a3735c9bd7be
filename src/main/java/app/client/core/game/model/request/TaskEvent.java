package app.client.core.game.model.request;

/** Event 67: opens the army group's detail of the given id and type (5016, 5003). */
public class TaskEvent extends GameEvent {
    public final int id;
    public final int type;

    public TaskEvent(int id, int type) {
        super(67);
        this.id = id;
        this.type = type;
    }
}
