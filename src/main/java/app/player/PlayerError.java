/*
 * Checked exception that keeps a numeric errorCode beside the usual message and cause.
 */
package app.player;

/** A playback failure with its error code. */
public final class PlayerError extends Exception {
    public final int errorCode;

    public PlayerError(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
