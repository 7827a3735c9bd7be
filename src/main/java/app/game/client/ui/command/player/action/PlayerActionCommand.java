package app.game.client.ui.command.player.action;

import app.game.client.ui.command.player.params.PlayerActionParams;
import app.game.troop.command.TroopSpeedupTask;

/**
 * The action of a tapped player row: looks the player up (24002) and opens the profile over the
 * tapped window.
 */
public class PlayerActionCommand {
    private final PlayerActionParams params;

    public PlayerActionCommand(PlayerActionParams params) {
        this.params = params;
    }

    public void execute() {
        new TroopSpeedupTask(params.playerId, params.host).start();
    }
}
