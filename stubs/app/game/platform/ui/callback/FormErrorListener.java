// Stand-in for the platform SDK's app.game.platform.ui.callback.FormErrorListener (a sign-in SDK callback
// type; the platform sign-in SDK is an outside service and is not part of this build).
package app.game.platform.ui.callback;

/** Shows the SDK's errors for the account binding form. */
public interface FormErrorListener {

  /** Shows error {@code code} with {@code message}. */
  void showError(int code, String message);
}
