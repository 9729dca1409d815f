package Z;

import android.os.Handler;
import android.os.Looper;

/**
 * API 28 handler helpers.
 */
public final class b_2 {
    private b_2() {
    }

    /** An asynchronous handler on the looper: its messages are not held back by sync barriers. */
    public static Handler b(Looper looper) {
        return Handler.createAsync(looper);
    }
}
