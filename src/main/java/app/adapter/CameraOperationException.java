/*
 * A checked exception that carries only a message, with no cause or extra fields.
 */
package app.adapter;

/** A camera operation was cancelled before it finished. */
public final class CameraOperationException extends Exception {
    public CameraOperationException(String message) {
        super(message);
    }
}
