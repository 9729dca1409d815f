/*
 * Static wrappers over android.util.Log, paired by level (d and debug, w and warn, plus error),
 * together with a process check.
 */
package logging;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/** Log lines of the camera parts, and the main-process check of the analytics SDK. */
public final class Logger {
    private Logger() {
    }

    /**
     * True in the app's main process (the one named like its application), where the SDK sends
     * stored events; true as well when the process name cannot be told.
     */
    public static boolean isEnabled(Context context) {
        // Application.getProcessName exists only from Android P, so older devices get null and the
        // check passes.
        String process = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        // Compares the current process with the process name declared for the application, so any
        // other process gives false.
        return process == null || process.equals(context.getApplicationInfo().processName);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
