/*
 * Static helpers that forward warnings and errors to android.util.Log under a tag, optionally with
 * the stack trace of a cause.
 */
package media;

import android.util.Log;

/** Log output of the media parts. */
public final class MediaLog {
    private MediaLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
