package app.game.client.ui.action.item.args;

import app.ui.tab2.Window;

/**
 * What a tapped item row hands to ItemActionCommand: the item id and the window it was tapped in.
 */
public class ItemActionArgs {
    public int itemId;
    public Window screen;
}
