package app.ui.tab2;

import android.view.View;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

/**
 * A plain window whose content is a text view of plain text lines, built by createText each time
 * the content view is created.
 */
public abstract class TextLinesWindow extends PlainWindow {
    public TextLinesWindow(GameActivity activity, Window parent) {
        super(activity, parent);
    }

    @Override
    public View createContentView() {
        CharSequence text = createText();
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }

    /** The text the content view shows. */
    public abstract CharSequence createText();

    /** Appends line to text, after a line break when text already holds a line. */
    public static void appendLine(StringBuilder text, String line) {
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }
}
