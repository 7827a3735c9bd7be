package app.client.core.game.ui.dialog;

import app.game.core.client.view.dialog.ConfirmDialog;

import com.belleria.alribex.activity.GameActivity;

/** Shown when the server answers an item use (8019) with state -2: it needs confirming first. */
public class ServerStateDialog extends ConfirmDialog {
    public ServerStateDialog(GameActivity activity) {
        super(activity);
    }
}
