/*
 * Converts millisecond times to microseconds and builds Android handlers for callers on any
 * thread.
 */
package media;

import android.os.Handler;
import android.os.Looper;

/** Time conversion and handler helpers of the media parts. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long msToUs(long timeMs) {
        // Long.MIN_VALUE and Long.MIN_VALUE + 1 are passed through as they are; any other value is
        // multiplied by 1000, so 5 gives 5000.
        return timeMs == Long.MIN_VALUE + 1 || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    /** A handler on the calling thread's looper, or on the main looper when it has none. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        // A thread without a looper gets the main looper, so its callbacks run on the main thread.
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
