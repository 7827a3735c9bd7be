// Stand-in for the sign-in SDK's app.core.client.auth.AuthException (the platform sign-in SDK is
// an outside service and is not part of this build).
package app.core.client.auth;

/** Thrown by a login whose app credentials or device are missing. */
public class AuthException extends Exception {

  public AuthException(String message) {
    super(message);
  }
}
