package app.client.core.game.model.request;

/** Sends the server requests of a game event and handles their replies. */
public interface GameEventHandler {
    void onRequest(GameEvent event);
}
