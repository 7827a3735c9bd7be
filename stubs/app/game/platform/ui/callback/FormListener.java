// Stand-in for the platform SDK's app.game.platform.ui.callback.FormListener (a sign-in SDK callback
// type; the platform sign-in SDK is an outside service and is not part of this build).
package app.game.platform.ui.callback;

/** The game's account binding form, as the SDK drives it. */
public interface FormListener {

  /** Gives the form the callback its submit calls (the SDK opens the form this way). */
  void setCallback(FormCallback callback);

  /** The binding is not complete; {@code message} tells the user why or what to do next. */
  void onFailure(String message);
}
