// Stand-in for the sign-in SDK's error type app.core.service.error.SdkException (the platform
// sign-in SDK is an outside service and is not part of this build).
package app.core.service.error;

/** Thrown when the sign-in SDK failed to initialise. */
public class SdkException extends Exception {

  public SdkException(String message) {
    super(message);
  }
}
