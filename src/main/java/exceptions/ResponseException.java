/*
 * Checked exception carrying a message and the failing code for callers to inspect.
 */
package exceptions;

/** The collector answered with an HTTP status other than 200 or a result code other than 0. */
public class ResponseException extends Exception {
    public final int code;

    public ResponseException(String message, int code) {
        super(message);
        this.code = code;
    }
}
