// Stand-in for the crash-upload SDK's app.core.game.crash.CrashReporter (the crash upload service
// is an outside service and is not part of this build). Nothing is uploaded: the report is logged
// and the callback hears that it was not sent.
package app.core.game.crash;

import android.util.Log;

import app.core.game.crash.upload.callback.CrashCallback;
import app.core.game.crash.upload.data.CrashReport;

/** Uploads crash reports. */
public final class CrashReporter {

  /** The report was not uploaded. */
  public static final int RESULT_NOT_SENT = -1;

  private CrashReporter() {}

  /** "Uploads" {@code report}, then tells {@code callback} (may be null) the outcome. */
  public static void send(CrashReport report, CrashCallback callback) {
    if (report != null) {
      Log.e("CrashReporter", "not uploaded: " + report + "\n" + report.stackTrace);
    }
    if (callback != null) {
      callback.onResult(RESULT_NOT_SENT, "crash upload service not available");
    }
  }
}
