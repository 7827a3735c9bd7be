package app.game.core.client.message.model;

/** Message 36: a finished march; data is sent with 11004. */
public class MarchMessage extends Message {
    public final long data;

    public MarchMessage(long data) {
        super(36);
        this.data = data;
    }
}
