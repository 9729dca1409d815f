package compat;

import android.hardware.camera2.CameraCaptureSession;

import app.runtime.TaggedHolder;

/** A capture session for API levels below 28, with the holder of the handler its callbacks run on. */
public final class SurfaceResources {
    public final CameraCaptureSession session;
    public final TaggedHolder handlerHolder;

    public SurfaceResources(CameraCaptureSession session, TaggedHolder handlerHolder) {
        this.session = session;
        this.handlerHolder = handlerHolder;
    }
}
