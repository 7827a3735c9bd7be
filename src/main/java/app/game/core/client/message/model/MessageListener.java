package app.game.core.client.message.model;

/** Sends the server requests of a game message and handles their replies. */
public interface MessageListener {
    void onMessage(Message message);
}
