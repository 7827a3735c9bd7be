package app.game.client.ui.command.player.params;

import app.ui.tab2.Window;

/**
 * What a tapped player row hands to PlayerActionCommand: the player id and the window it was
 * tapped in.
 */
public class PlayerActionParams {
    public long playerId;
    public Window host;
}
