/*
 * Eager singleton created at class load, so getInstance never returns null.
 */
package app.metrics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide start-up metrics: whether the first frame has been drawn.
 */
public final class PushSdkManager {
    private static final PushSdkManager INSTANCE = new PushSdkManager();
    /**
     * Atomic, so all threads share one flag.
     */
    public final AtomicBoolean drawCompleted = new AtomicBoolean();

    public static PushSdkManager getInstance() {
        return INSTANCE;
    }
}
