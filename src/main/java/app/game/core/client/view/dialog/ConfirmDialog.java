package app.game.core.client.view.dialog;

import app.res.StringRes;
import app.ui.tab.TextWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * Shown when the server answers a request with state -2: the request needs the player's
 * confirmation first. Both buttons close it.
 */
public class ConfirmDialog extends TextWindow {
    public ConfirmDialog(GameActivity activity) {
        super(activity, StringRes.confirmRequiredText);
    }
}
