package app.core.client.widget.menu;

/**
 * Told when a menu item starts or stops flashing, so the menu holding it can show it too.
 */
public interface MenuFlashListener {
    /**
     * @param index    the item's place in its menu
     * @param flashing whether it flashes now
     * @param state    the state byte that started the flashing (0 when it stops)
     */
    void onFlashChanged(int index, boolean flashing, int state);
}
