// Stand-in for the sign-in SDK's error type app.core.service.error.DataException (the platform
// sign-in SDK is an outside service and is not part of this build).
package app.core.service.error;

/** Thrown when the sign-in service sent data that could not be read. */
public class DataException extends Exception {

  public DataException(String message) {
    super(message);
  }
}
