// Stand-in for the crash-upload SDK's app.core.game.crash.upload.callback.CrashCallback (the crash
// upload service is an outside service and is not part of this build).
package app.core.game.crash.upload.callback;

/** The outcome of a crash report upload. */
public interface CrashCallback {

  /**
   * @param code the upload's result, such as {@link
   *     app.core.game.crash.CrashReporter#RESULT_NOT_SENT}
   * @param message what happened
   */
  void onResult(int code, String message);
}
