package app.core.game.ui.module.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast from any context, e.g. a service that has no game window.
 */
public class Toaster {
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
