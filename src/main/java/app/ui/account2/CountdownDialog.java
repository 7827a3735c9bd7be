package app.ui.account2;

import app.core.client.game.EventBus;
import app.event.EventType;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.dialog.BaseDialog;

import android.view.View;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows a message with a seconds countdown driven by EventBus countdownTick events. The
 * constructor registers the dialog as an Observer and onDismiss removes it, so ticks stop once the
 * dialog is dismissed. Each tick counts down to zero, and once the count is zero every further
 * tick calls ActionDispatcher.onCountdownEnd.
 */
public class CountdownDialog extends BaseDialog implements Observer {
    /**
     * 提示信息。
     */
    public String message;
    public int secondsLeft = 30;
    public String countdownFormat;
    public TextView messageView;
    public TextView countdownView;

    public CountdownDialog(String msg) {
        message = msg;
        countdownFormat = GameActivity.instance.getString(StringRes.countdownFormatRes);

        View v = View.inflate(GameActivity.instance, ResourceIds.countdownDialogLayout,
                null);
        messageView = (TextView) v.findViewById(IdRes.messageId);
        countdownView = (TextView) v.findViewById(IdRes.countdownId);
        rootView = v;

        // The constructor sets the count to 29 before the first render, so the dialog opens
        // showing 29.
        secondsLeft = 29;
        messageView.setText(message);
        countdownView.setText(String.format(countdownFormat, secondsLeft));
        EventBus.getInstance().register(EventType.countdownTick, this);
    }

    @Override
    public boolean onBackPressed() {
        // Pressing back exits the game before the base dialog handles the key.
        GameActivity.instance.exitGame();
        return super.onBackPressed();
    }

    @Override
    public void onDismiss() {
        EventBus.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object data) {
        // Starting from 29, 29 ticks bring the display to 0, and the next tick calls
        // onCountdownEnd; the text is redrawn on every tick.
        if (secondsLeft > 0) {
            secondsLeft--;
        } else {
            ActionDispatcher.onCountdownEnd();
        }
        countdownView.setText(String.format(countdownFormat, secondsLeft));
    }
}
