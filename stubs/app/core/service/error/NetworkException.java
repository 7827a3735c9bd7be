// Stand-in for the sign-in SDK's error type app.core.service.error.NetworkException (the platform
// sign-in SDK is an outside service and is not part of this build).
package app.core.service.error;

/** Thrown when the sign-in service could not be reached. */
public class NetworkException extends Exception {

  public NetworkException(String message) {
    super(message);
  }
}
