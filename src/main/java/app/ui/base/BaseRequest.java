package app.ui.base;

import app.core.client.game.ui.dialog.ActionDispatcher;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.tab2.Window;

import android.os.Handler;
import android.os.Looper;

import com.belleria.alribex.activity.GameActivity;

/**
 * A request task: start() shows the loading overlay, a subclass then sends its protocols with
 * itself as the listener and handles each reply in onResult, usually ending by opening a window.
 */
public abstract class BaseRequest implements ProtocolListener {

    public final GameActivity activity = GameActivity.instance;

    public final ProtocolManager protocolManager = ProtocolManager.getInstance();

    /**
     * Shows the loading overlay; subclasses send their requests after calling it.
     */
    public void start() {
        activity.showLoading();
    }

    /**
     * Hides the loading overlay that start() showed.
     */
    public static void finishLoading() {
        GameActivity.instance.hideLoading();
    }

    /**
     * True while the player is in a window or a dialog, so a window that no tap asked for must
     * not open over it.
     */
    public static boolean isBusy() {
        return GameActivity.instance.uiManager.isShowing() || ActionDispatcher.isShowing();
    }

    /**
     * Opens the window on the main thread's queue, after the reply being handled is done.
     */
    public static void enqueue(final Window window) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GameActivity.instance.uiManager.showWindow(window);
            }
        });
    }
}
