package app.game.core.client.message.model;

/** Message 45: a dispatch by id (16007). */
public class DispatchMessage extends Message {
    public final long id;

    public DispatchMessage(long id) {
        super(45);
        this.id = id;
    }
}
