package app.game.core.client.message.model;

/** A game message handed to a MessageListener; its type tells the listener what to request. */
public abstract class Message {
    public final int type;

    public Message(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
