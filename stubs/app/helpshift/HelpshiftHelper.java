// Stand-in for app.helpshift.HelpshiftHelper, the game's wrapper of the Helpshift support SDK (an
// outside service, not part of this build). There is no support desk behind it: the FAQ and
// conversation screens only say so in a toast.
package app.helpshift;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Customer support (FAQ and conversation). */
public final class HelpshiftHelper {

  private static volatile Context appContext;

  private HelpshiftHelper() {}

  /** Starts the support SDK; may run more than once. */
  public static void init(Application application) {
    if (application != null) {
      appContext = application.getApplicationContext();
    }
  }

  /** Opens the FAQ screen. */
  public static void showFaqs() {
    notAvailable("FAQ");
  }

  /** Opens a conversation with support. */
  public static void showConversation() {
    notAvailable("Support conversation");
  }

  private static void notAvailable(final String what) {
    final Context context = appContext;
    if (context == null) {
      return;
    }
    new Handler(Looper.getMainLooper())
        .post(
            new Runnable() {
              @Override
              public void run() {
                Toast.makeText(context, what + " is not available", Toast.LENGTH_SHORT).show();
              }
            });
  }
}
