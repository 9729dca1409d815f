/*
 * The two notifications a capture session sends to its owner, each carrying that session.
 */
package camera.session;

/** Told when a capture session has finished and when it is closed. */
public interface SessionStateCallback {
    void onSessionFinished(CaptureSession session);

    void onClosed(CaptureSession session);
}
