// Stand-in for the platform SDK's app.game.platform.core.Session (the platform sign-in SDK is an
// outside service and is not part of this build). It holds the e-mail of the signed-in account.
package app.game.platform.core;

/** The platform SDK's sign-in session. */
public final class Session {

  private static Session current = new Session();

  private volatile String email = "";

  private Session() {}

  /** The current session. */
  public static synchronized Session current() {
    return current;
  }

  /** Ends the current session; a new, empty one takes its place. */
  public static synchronized void reset() {
    current = new Session();
  }

  /** The session's e-mail, "" when it has none. */
  public String getEmail() {
    return email;
  }

  /** Sets the session's e-mail. */
  public void setEmail(String email) {
    this.email = email == null ? "" : email;
  }
}
