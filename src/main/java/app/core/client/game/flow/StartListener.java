package app.core.client.game.flow;

/** What starts the game once the splash has played (GameActivity): {@link LoginFlow#start}. */
public interface StartListener {

    /**
     * Checks the permissions and the privacy policy, then goes on to the setup (sign-in) through
     * the settings.
     */
    void checkPrivacy();
}
