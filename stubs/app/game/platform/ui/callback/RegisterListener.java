// Stand-in for the platform SDK's app.game.platform.ui.callback.RegisterListener (a sign-in SDK callback
// type; the platform sign-in SDK is an outside service and is not part of this build).
package app.game.platform.ui.callback;

import app.net.request.BaseProtocol;

/** The game's registration page, as the SDK drives it. */
public interface RegisterListener {

  /** Gives the page the callback its submit calls (the SDK opens the page this way). */
  void setCallback(RegisterCallback callback);

  /** The service's answer (protocol 20008) to a registration that it refused. */
  void onRegisterResponse(BaseProtocol answer);

  /** The registration succeeded. */
  void onRegisterSuccess();
}
