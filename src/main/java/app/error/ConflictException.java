package app.error;

/** Thrown when the account service refuses a binding that conflicts with an existing one. */
public class ConflictException extends Exception {

    public ConflictException(String message) {
        super(message);
    }
}
