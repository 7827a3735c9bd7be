package app.core.client.ui.window.alert;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.res.StringRes;
import app.ui.tab2.ContentWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * The alerts window opened from the toolbar. The code holds no alert list yet, so it shows a
 * plain notice.
 */
public class AlertWindow extends ContentWindow {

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

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }
}
