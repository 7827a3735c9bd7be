// Stand-in for the channel SDK's app.platform.gpsdk.GpSdkManager (the channel SDK is an outside
// service and is not part of this build). showExit shows a plain exit confirmation, as the
// channel SDK shows its own, and on "exit" lets the game leave through its own exitGame().
package app.platform.gpsdk;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belleria.alribex.activity.GameActivity;

/** The channel SDK. */
public final class GpSdkManager {

  private static final GpSdkManager INSTANCE = new GpSdkManager();

  private GpSdkManager() {}

  public static GpSdkManager getInstance() {
    return INSTANCE;
  }

  /** Asks whether to leave the game; does nothing when no game activity is up. */
  public void showExit() {
    final GameActivity activity = GameActivity.instance;
    if (activity == null || activity.isFinishing()) {
      return;
    }
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(
                    android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        activity.exitGame();
                      }
                    })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
          }
        });
  }
}
