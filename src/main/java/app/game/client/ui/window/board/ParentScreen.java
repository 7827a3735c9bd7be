package app.game.client.ui.window.board;

import app.res.DrawableRes;
import app.ui.tab2.TabContainerWindow;
import app.ui.tab2.Window;

/**
 * The ranking boards' tab container: each board page gets it as its parent, and the boards'
 * search dialogs open their results over it. Also holds the medal drawn beside ranks 1, 2 and 3,
 * indexed by rank minus one.
 */
public class ParentScreen extends TabContainerWindow {

    public static final int[] rankIcons = {
            DrawableRes.rankMedal1, DrawableRes.rankMedal2, DrawableRes.rankMedal3
    };

    public ParentScreen(Window parent) {
        super(parent);
    }
}
