package app.core.client.game.flow;

/**
 * The screen changes around a new login while the game runs (GameActivity): the splash covers the
 * game while the login runs, then the game shows again.
 */
public interface AppEvents {

    /** Keeps the current scene and shows the splash scene. */
    void showSplash();

    /** The login is done: brings the kept scene back and shows the game. */
    void showGame();
}
