package app.game.core.net.protocol;

/** The signed-in player's own city id; 0 until something sets it. */
public class Session {
    public static int cityId;
}
