package app.core.game.ui.screens.items;

/**
 * Told to redraw once an item choice (15010) has been sent and the field list (15006) reloaded.
 * ItemUseTask sets pending back to 0 once the list is reloaded; nothing else writes it.
 */
public abstract class ItemListener {
    public static int pending;

    public abstract void refresh();
}
