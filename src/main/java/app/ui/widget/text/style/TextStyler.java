package app.ui.widget.text.style;

import android.widget.TextView;

/** Colours a name by its quality: 0 plain, then green, blue, purple and orange. */
public class TextStyler {
    private static final int[] QUALITY_COLORS = {0xFFF2F2F2, 0xFF4CD964, 0xFF4A90E2, 0xFFB36BE6, 0xFFFF9500};

    public static void apply(TextView view, byte quality) {
        int index = Math.max(0, Math.min(quality, QUALITY_COLORS.length - 1));
        view.setTextColor(QUALITY_COLORS[index]);
    }
}
