/*
 * Fan-out capture callback: listeners are attached through the static attach, and each completed
 * result is passed to every one of them in turn.
 */
package executor;

import android.hardware.camera2.TotalCaptureResult;

import capture.CaptureCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A capture callback that tells each callback attached to it, in the order they were attached. */
public final class Callbacks implements CaptureCallback {
    /**
     * Copy-on-write list, so dispatch iterates a snapshot. A listener attached during a callback
     * only sees later results, and a listener attached twice is called twice.
     */
    private final List<CaptureCallback> attached = new CopyOnWriteArrayList<>();

    /** Attaches the listener to the target, which then tells it of each completed capture. */
    public static void attach(CaptureCallback listener, Callbacks target) {
        target.attached.add(listener);
    }

    @Override
    public void onCaptureCompleted(TotalCaptureResult result) {
        for (CaptureCallback callback : attached) {
            callback.onCaptureCompleted(result);
        }
    }
}
