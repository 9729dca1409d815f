package executor;

import capture.CaptureCallback;

/** Combines capture callbacks. */
public final class Callbacks {
    private Callbacks() {
    }

    /** One callback that tells both, first then second. */
    public static CaptureCallback attach(CaptureCallback first, CaptureCallback second) {
        return result -> {
            first.onCaptureCompleted(result);
            second.onCaptureCompleted(result);
        };
    }
}
