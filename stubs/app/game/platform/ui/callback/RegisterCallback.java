// Stand-in for the platform SDK's app.game.platform.ui.callback.RegisterCallback (a sign-in SDK callback
// type; the platform sign-in SDK is an outside service and is not part of this build).
package app.game.platform.ui.callback;

/** Submits the SDK's registration form. */
public interface RegisterCallback {

  /** Registers {@code email} with {@code password}, its {@code confirm} copy and {@code extra}. */
  void register(String email, String password, String confirm, String extra);
}
