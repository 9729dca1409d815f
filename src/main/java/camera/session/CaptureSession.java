/*
 * Tracks one capture session's state under sessionLock; onSessionFinished sets a finished flag
 * once, moves the state to RELEASED through finishClose, then runs a SessionCloseTask for the
 * session after leaving the lock.
 */
package camera.session;

/**
 * A capture session: its state, its opener, the repository it is registered in and the callback
 * told when it finishes or closes.
 */
public final class CaptureSession {
    public final Object sessionLock = new Object();
    public final SessionOpener sessionOpener = new SessionOpener();
    public SessionStatus state = SessionStatus.UNINITIALIZED;
    /** The repository the session is registered in. */
    public final SessionState sessionState;
    public final SessionStateCallback stateCallback;
    /** The configured platform session, null until configured. */
    public Object captureSessionCompat;
    private boolean finished;

    public CaptureSession(SessionState sessionState, SessionStateCallback stateCallback) {
        this.sessionState = sessionState;
        this.stateCallback = stateCallback;
    }

    /** Once only: closes the session and tells the callback that it finished. */
    public void onSessionFinished(CaptureSession session) {
        synchronized (sessionLock) {
            // A second call returns here, so the state change and the close task happen at most
            // once.
            if (finished) {
                return;
            }
            finished = true;
            // finishClose takes sessionLock again; Java monitors are reentrant, so this nested
            // lock does not block.
            finishClose();
        }
        new SessionCloseTask(this, session, 0).run();
    }

    /** Moves the session to RELEASED. */
    public void finishClose() {
        synchronized (sessionLock) {
            state = SessionStatus.RELEASED;
        }
    }
}
