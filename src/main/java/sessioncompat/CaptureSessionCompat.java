/*
 * Immutable pair of a camera capture session and an untyped callback handler object, stored as
 * given without checks.
 */
package sessioncompat;

import android.hardware.camera2.CameraCaptureSession;

/** A capture session for API level 28 and up; its callbacks need no handler. */
public final class CaptureSessionCompat {
    public final CameraCaptureSession session;
    public final Object callbackHandler;

    public CaptureSessionCompat(CameraCaptureSession session, Object callbackHandler) {
        this.session = session;
        this.callbackHandler = callbackHandler;
    }
}
