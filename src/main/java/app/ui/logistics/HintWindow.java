/*
 * A static tab page that inflates the hint layout, sets its text from a string resource and hides
 * one view; its lifecycle callbacks do nothing.
 */
package app.ui.logistics;

import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab2.Window;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

public class HintWindow extends Window {

    /**
     * Taken from the constructor argument; the constructor ignores its context argument and uses
     * GameActivity.instance.
     */
    public Window parentWindow;

    public HintWindow(Context context, Window parentWindow) {
        super(GameActivity.instance, null);
        this.setTitleRes(StringRes.hint_title);
        this.parentWindow = parentWindow;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(this.activity, ResourceIds.hint_window, null);
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        view.findViewById(IdRes.hint_hidden).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(IdRes.hint_text)).setText(StringRes.hint_text);
        return view;
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onShow() {
    }
}
