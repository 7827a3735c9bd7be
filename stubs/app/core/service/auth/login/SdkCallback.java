// Stand-in for the sign-in SDK's app.core.service.auth.login.SdkCallback (the platform sign-in
// SDK is an outside service and is not part of this build).
package app.core.service.auth.login;

/**
 * What the sign-in SDK calls on the game.
 *
 * <p>startLogin and resumeLogin are what the game implements (GameActivity): the SDK hands it a
 * login to run, at first sign-in and when a session must be signed in again. The game then runs
 * {@link SdkLogin#login} and reads the result from the login object.
 */
public interface SdkCallback {

  /** The SDK is ready for a first sign-in through {@code login}. */
  void startLogin(SdkLogin login);

  /** The SDK asks for a sign-in again (session lost) through {@code login}. */
  void resumeLogin(SdkLogin login);
}
