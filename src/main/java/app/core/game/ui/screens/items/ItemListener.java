package app.core.game.ui.screens.items;

/**
 * Told to redraw once an item choice (15010) has been sent and the field list (15006) reloaded.
 * pending counts the choices still waiting for their reply.
 */
public abstract class ItemListener {
    public static int pending;

    public abstract void refresh();
}
