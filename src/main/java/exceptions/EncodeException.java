/*
 * Checked exception that wraps the cause of an encoding failure.
 */
package exceptions;

/** The events of a batch could not be formatted, encrypted or encoded. */
public class EncodeException extends Exception {
    public EncodeException(Throwable cause) {
        super(cause);
    }
}
