package app.ui.tab2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * A content window with no menu whose show, pause, resume, hide and destroy hooks do nothing: it
 * only shows its body in the content frame. addLine adds lines of text to a body.
 */
public abstract class PlainContentWindow extends ContentWindow {
    public PlainContentWindow(GameActivity activity, Window parent) {
        super(activity, parent);
    }

    /**
     * Adds a line of text under the others; null or empty text adds nothing.
     */
    public void addLine(LinearLayout body, String text) {
        if (text != null && text.length() > 0) {
            TextView line = new TextView(activity);
            line.setText(text);
            body.addView(line);
        }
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
