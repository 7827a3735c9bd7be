package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.core.client.game.ui.hud.ErrorHost;

/**
 * One button of a {@link BaseDialog}, inflated from a layout whose root is a Button. A tap runs the
 * button's callback, then closes the dialog, unless the callback put another dialog in its place
 * or answered with a message instead of acting (a name retyped wrong), which leaves it up.
 */
public class DialogButton implements View.OnClickListener {
    public final TextView view;
    /**
     * Id given with the callback.
     */
    public int action;
    public ButtonCallback callback;

    public DialogButton(Context context, int layoutId) {
        view = (TextView) View.inflate(context, layoutId, null);
        view.setOnClickListener(this);
    }

    public void setText(int textRes) {
        view.setText(textRes);
    }

    public void setAction(int action, ButtonCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        BaseDialog dialog = ActionDispatcher.getCurrent();
        int messages = ErrorHost.getInstance().toast.shown;
        if (callback != null) {
            callback.onClick();
        }
        if (ActionDispatcher.getCurrent() == dialog && ErrorHost.getInstance().toast.shown == messages) {
            ActionDispatcher.dismiss();
        }
    }
}
