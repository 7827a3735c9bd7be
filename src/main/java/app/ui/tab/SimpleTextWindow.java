/*
 * A text window that takes its text as a string and adds nothing to TextWindow.
 */
package app.ui.tab;

import android.content.Context;

public class SimpleTextWindow extends TextWindow {
    public SimpleTextWindow(Context context, String text) {
        super(context, text);
    }
}
