/*
 * Checked exception for a failed connection, built from either a message or a cause.
 */
package exceptions;

/** The collector could not be reached. */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
