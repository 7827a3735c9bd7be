package app.core.client.ui.window.city.menu;

/**
 * Which item of the city menu is picked. Opening another window from a menu resets it.
 */
public class MenuState {
    public static final MenuState instance = new MenuState();

    /**
     * The picked item, -1 for none.
     */
    public int selected = -1;

    public static MenuState getInstance() {
        return instance;
    }

    public void reset() {
        selected = -1;
    }
}
