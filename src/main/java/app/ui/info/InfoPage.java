package app.ui.info;

import app.res.StringRes;
import app.ui.account2.HelpPage;
import app.ui.tab2.Window;

/**
 * The game guide, opened from the settings page's info button: a web page shown like the help file.
 */
public class InfoPage extends HelpPage {

    public InfoPage(Window parent) {
        super(parent, StringRes.game_guide_title, "http://game.example/about/android_guide_cn.html");
    }
}
