package app.game.client.ui.city;

import com.belleria.alribex.activity.GameActivity;

/**
 * The city an info page is about: its header (the city's index among the player's cities), and
 * refresh, which shows the open window again once the page is closed so it reads the city anew.
 */
public class CityInfo {
    public final Header header = new Header();

    public void refresh() {
        GameActivity.instance.uiManager.refresh();
    }

    /**
     * The city's place among the player's cities.
     */
    public static class Header {
        public int index;
    }
}
