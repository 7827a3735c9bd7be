package app.core.client.ui.window.alert;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.res.StringRes;
import app.ui.tab2.PlainContentWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * The alerts window opened from the toolbar. The code holds no alert list yet, so it shows a
 * plain notice.
 */
public class AlertWindow extends PlainContentWindow {

    public AlertWindow() {
        super(GameActivity.instance, null);
        setTitleRes(StringRes.STRING_ALERT);
    }

    public void open() {
        host.showWindow(this);
    }

    @Override
    public View createBody() {
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText(StringRes.alert_empty);
        return text;
    }
}
