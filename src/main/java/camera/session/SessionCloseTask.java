/*
 * Runnable posted when a capture session finishes or closes. With taskId 0 it only forwards
 * onSessionFinished to the state callback. Any other value first removes the session from the two
 * sets in the shared SessionState, then runs the session's own finish handling, then reports
 * onClosed. The removal holds the monitor kept in the state's pluginTypes slot, which is the same
 * monitor copyAsList and getAllItems take, so a snapshot never sees a half-done removal.
 */
package camera.session;

import logging.Logger;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class SessionCloseTask implements Runnable {
    public final int taskId;
    public final CaptureSession session;
    public final CaptureSession closingSession;

    public SessionCloseTask(CaptureSession session, CaptureSession closingSession, int taskId) {
        this.taskId = taskId;
        this.session = session;
        this.closingSession = closingSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                CaptureSession captureSession = this.session;
                // Throws NullPointerException right away if no state callback was set, rather than
                // failing inside the call.
                Objects.requireNonNull(captureSession.stateCallback);
                captureSession.stateCallback.onSessionFinished(this.closingSession);
                return;
            default:
                CaptureSession owner = this.session;
                CaptureSession closed = this.closingSession;
                SessionState sessionState = owner.sessionState;
                synchronized (sessionState.pluginTypes) {
                    ((LinkedHashSet) sessionState.entries).remove(owner);
                    ((LinkedHashSet) sessionState.selectedType).remove(owner);
                }
                owner.onSessionFinished(closed);
                // onClosed is only delivered when a compat session exists; otherwise a warning is
                // logged and the callback is skipped.
                if (owner.captureSessionCompat != null) {
                    Objects.requireNonNull(owner.stateCallback);
                    owner.stateCallback.onClosed(closed);
                    return;
                }
                Logger.warn("SyncCaptureSessionBase", "[" + owner + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.");
                return;
        }
    }
}
