/*
 * Guards code that must run on the main thread by failing fast anywhere else.
 */
package threading;

import android.os.Looper;

/** Thread checks. */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Throws IllegalStateException off the main thread. */
    public static void checkMainThread() {
        // Compares thread identity with the main looper's thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
