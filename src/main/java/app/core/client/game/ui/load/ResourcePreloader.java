package app.core.client.game.ui.load;

import app.core.client.util.Analytics;
import app.res.StyleRes;

/** Loads, when the game screen first shows, the sounds that only the game screen plays. */
public class ResourcePreloader {

    private static final ResourcePreloader instance = new ResourcePreloader();

    public static ResourcePreloader getInstance() {
        return instance;
    }

    public void load() {
        Analytics.getInstance().load(StyleRes.clickEvent);
    }
}
