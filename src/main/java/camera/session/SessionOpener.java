/*
 * Holds a one-way stop flag, volatile so that a stop on one thread is seen by others.
 */
package camera.session;

/** Opens capture sessions until it is stopped. */
public final class SessionOpener {
    /** Set by stop; no session is opened after it. */
    public volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}
