/*
 * Wraps Android logging under one tag through a shared static instance. It also hands out request
 * codes from a process-wide atomic counter, so pending intents get distinct codes.
 */
package push;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared state of the notification display: its logger and the request codes of its pending
 * intents.
 */
public final class PushRuntime {
    public static final PushRuntime logger = new PushRuntime();
    /**
     * Starts at zero, so the first code is 1. incrementAndGet keeps codes distinct across threads
     * until the int wraps negative after 2147483647 codes.
     */
    private static final AtomicInteger REQUEST_CODE = new AtomicInteger();
    private static final String TAG = "MPS";

    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    public void error(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    /** A request code not used before in this process, so pending intents do not replace each other. */
    public static int nextRequestCode() {
        return REQUEST_CODE.incrementAndGet();
    }
}
