/*
 * Wraps the platform call that creates an asynchronous handler; Handler.createAsync needs API 28
 * or later.
 */
package Z;

import android.os.Handler;
import android.os.Looper;

/**
 * API 28 handler helpers.
 */
public final class HandlerCompat {
    private HandlerCompat() {
    }

    /** An asynchronous handler on the looper: its messages are not held back by sync barriers. */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
