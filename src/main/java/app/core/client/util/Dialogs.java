package app.core.client.util;

import android.view.View;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.ui.tab.TextWindow;

import com.belleria.alribex.activity.GameActivity;

/**
 * Ready-made text dialogs (TextWindow) shown through ActionDispatcher: a message with one button,
 * or a confirmation whose first button runs the given listener and whose second button only
 * closes.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * A confirmation dialog, not yet shown: its first button runs {@code listener} (may be null)
     * once the dialog has closed.
     */
    public static TextWindow create(String text, final View.OnClickListener listener) {
        return new TextWindow(GameActivity.instance, text) {
            @Override
            public void onFirstClick() {
                if (listener != null) {
                    listener.onClick(getFirstView());
                }
            }
        };
    }

    /** Shows {@code text} with one button, which runs {@code listener} (may be null). */
    public static void showMessage(String text, View.OnClickListener listener) {
        TextWindow window = create(text, listener);
        window.buttons.remove(window.secondButton);
        ActionDispatcher.show(GameActivity.instance, window);
    }

    public static void showMessage(int textRes, View.OnClickListener listener) {
        showMessage(GameActivity.instance.getString(textRes), listener);
    }

    /** Shows {@code text} with a confirm button, which runs {@code listener}, and a cancel button. */
    public static void showConfirm(String text, View.OnClickListener listener) {
        ActionDispatcher.show(GameActivity.instance, create(text, listener));
    }

    public static void showConfirm(int textRes, View.OnClickListener listener) {
        showConfirm(GameActivity.instance.getString(textRes), listener);
    }
}
