package app.core.client.game.flow;

import app.core.client.ui.session.ShopWindow;
import app.core.client.ui.session.StockpileWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * What the game keeps for the session: the openers of the shop (also its navigator) and of the
 * stockpile, which remembers its tab.
 */
public class SessionHolder {

    private static SessionHolder instance;

    public final Shop shop = new Shop();
    public final Stockpile stockpile = new Stockpile();

    public static synchronized SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public Shop getShop() {
        return shop;
    }

    public Stockpile getStockpile() {
        return stockpile;
    }

    /** The way to the shop that the activity pages' buttons take. */
    public Shop getNavigator() {
        return shop;
    }

    /** Opens the shop window. */
    public class Shop {
        public void open() {
            open(null);
        }

        /** Opens the shop over {@code parent}, to which its back button returns. */
        public void open(Window parent) {
            GameActivity.instance.uiManager.showWindow(new ShopWindow(parent));
        }

        public void navigate() {
            open();
        }

        public void navigateFrom(Window parent) {
            open(parent);
        }
    }

    /** Opens the stockpile window on its tab. */
    public class Stockpile {
        public int tab;

        public void setTab(int tab) {
            this.tab = tab;
        }

        public void open() {
            GameActivity.instance.uiManager.showWindow(new StockpileWindow(tab));
        }
    }
}
