package app.ui.tab;

import android.content.Context;

/**
 * Text dialog that the wheel's rule button and a failed account login show: the text given, with
 * the default buttons.
 */
public class KeyPurchaseRequest extends SimpleTextWindow {
    public KeyPurchaseRequest(Context context, String text) {
        super(context, text);
    }
}
