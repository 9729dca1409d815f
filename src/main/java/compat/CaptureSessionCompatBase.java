/*
 * Pairs a camera2 capture session with the holder of the handler its callbacks run on, so both
 * travel together; both fields are final and set only by the constructor.
 */
package compat;

import android.hardware.camera2.CameraCaptureSession;

import app.runtime.TaggedHolder;

/** A capture session for API levels below 28, with the holder of the handler its callbacks run on. */
public final class CaptureSessionCompatBase {
    public final CameraCaptureSession session;
    public final TaggedHolder handlerHolder;

    public CaptureSessionCompatBase(CameraCaptureSession session, TaggedHolder handlerHolder) {
        this.session = session;
        this.handlerHolder = handlerHolder;
    }
}
