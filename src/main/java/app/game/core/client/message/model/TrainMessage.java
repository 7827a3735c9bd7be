package app.game.core.client.message.model;

/** Message 18: a training result asked for by its label (7003). */
public class TrainMessage extends Message {
    public final String data;

    public TrainMessage(String data) {
        super(18);
        this.data = data;
    }
}
