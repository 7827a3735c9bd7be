package app.ui.tab2;

import android.view.View;

import com.belleria.alribex.activity.GameActivity;

/**
 * A window with no menu whose show, pause, resume, hide and destroy hooks do nothing: it only shows
 * its content view.
 */
public abstract class PlainWindow extends Window {
    public PlainWindow(GameActivity activity, Window parent) {
        super(activity, parent);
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
