// Stand-in for the sign-in SDK's error type app.core.service.error.ServerException (the platform
// sign-in SDK is an outside service and is not part of this build).
package app.core.service.error;

/** Thrown when the sign-in service reported an error. */
public class ServerException extends Exception {

  public ServerException(String message) {
    super(message);
  }
}
