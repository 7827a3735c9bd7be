package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;

/**
 * A modal dialog shown by ActionDispatcher: a titled frame around rootView with a row of
 * DialogButtons. Subclasses fill rootView, title and buttons; the flags tell the frame how to lay
 * them out.
 */
public abstract class BaseDialog {
    /**
     * Frame size.
     */
    public enum Size {
        Small, Normal, Large
    }

    public Context context;
    public View rootView;
    public String title;
    public ArrayList<DialogButton> buttons;
    public Size size = Size.Normal;
    /**
     * The frame keeps its full height whatever the content.
     */
    public boolean fixedHeight;
    /**
     * The content brings its own tab strip.
     */
    public boolean tabbed;
    /**
     * The back key may close the dialog.
     */
    public boolean closable = true;

    public BaseDialog() {
        context = GameActivity.instance;
        buttons = new ArrayList<>();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Called on the back key while this dialog shows; true lets it close.
     */
    public boolean onBackPressed() {
        return closable;
    }

    /**
     * Called once the dialog has been taken off the screen.
     */
    public void onDismiss() {
    }
}
