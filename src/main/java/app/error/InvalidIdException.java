package app.error;

/** Thrown when an id given to the account service (such as a device id) is missing or invalid. */
public class InvalidIdException extends Exception {

    public InvalidIdException(String message) {
        super(message);
    }
}
