package app.core.client.game.ui.preload;

import app.core.client.util.Analytics;
import app.res.RawRes;
import app.res.StyleRes;

/**
 * Loads, at start, the sounds of the windows and buttons that the first screens play, so that their
 * first play is heard.
 */
public class Preloader {

    private static final Preloader instance = new Preloader();

    public static Preloader getInstance() {
        return instance;
    }

    public void load() {
        Analytics sound = Analytics.getInstance();
        sound.load(StyleRes.clickSound);
        sound.load(StyleRes.tabClickSound);
        sound.load(StyleRes.closeSound);
        sound.load(StyleRes.backSound);
        sound.load(StyleRes.q);
        sound.load(RawRes.click);
    }
}
