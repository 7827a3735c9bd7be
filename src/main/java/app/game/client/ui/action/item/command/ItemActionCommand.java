package app.game.client.ui.action.item.command;

import app.game.client.ui.action.item.args.ItemActionArgs;
import app.game.troop.command.ItemUseTask;

/**
 * The action of a tapped item row: looks the item up (5033) and opens its use window over the
 * tapped screen.
 */
public class ItemActionCommand {
    private final ItemActionArgs args;

    public ItemActionCommand(ItemActionArgs args) {
        this.args = args;
    }

    public void execute() {
        new ItemUseTask(args.itemId, args.screen).start();
    }
}
