package app.game.client.ui.window;

/**
 * One resource row of a list: how many there are, with the icon and name to show.
 */
public class ResourceItem {
    public int count;
    public int iconRes;
    public int nameRes;
}
