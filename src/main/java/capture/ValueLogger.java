/*
 * A warning-level log helper.
 */
package capture;

import android.util.Log;

/** Logs a message followed by the value it is about. */
public final class ValueLogger {
    private ValueLogger() {
    }

    public static void log(int value, String message, String tag) {
        // The value is appended with no separator: message "count=" with value 3 logs as
        // "count=3".
        Log.w(tag, message + value);
    }
}
