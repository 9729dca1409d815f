/*
 * A gate in front of a session error callback: release sets a volatile flag, and later onError
 * calls skip the callback.
 */
package capture;

/** A session error listener that can be released; once released, errors are ignored. */
public final class Releasable {
    private final Runnable onError;
    private volatile boolean released;

    public Releasable(Runnable onError) {
        this.onError = onError;
    }

    /** Reports a session error to the callback unless released. */
    public void onError() {
        if (!released) {
            onError.run();
        }
    }

    public void release() {
        released = true;
    }
}
