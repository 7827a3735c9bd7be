package app.core.client.security.lock;

import app.res.StringRes;
import app.ui.tab.TextWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * The leave-the-game confirmation that the back key opens when nothing else is open. When the
 * account is bound to another device it says so. Its first button leaves the game.
 */
public class GesturePassword extends TextWindow {

    public GesturePassword(boolean otherDevice) {
        super(GameActivity.instance,
                otherDevice ? StringRes.exit_confirm_other_device : StringRes.exit_confirm);
    }

    @Override
    public void onFirstClick() {
        GameActivity.instance.exitGame();
    }
}
