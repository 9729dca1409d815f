/*
 * Static wrapper over android.util.Log under one tag, with the chattier levels gated on two flags.
 */
package app.logging;

import android.util.Log;

/**
 * Logger of the push parts. info and verbose lines are written only once logging is enabled for
 * the app or the device; warnings and errors always.
 */
public final class PushLog {
    private static final String TAG = "MiPush";
    /**
     * Volatile so that a flag switched on one thread takes effect for logging on every thread.
     */
    public static volatile boolean enabledForApp;
    public static volatile boolean enabledForDevice;

    private static boolean enabled() {
        return enabledForApp || enabledForDevice;
    }

    public static void info(String msg) {
        if (enabled()) Log.i(TAG, msg);
    }

    public static void verbose(String msg) {
        if (enabled()) Log.v(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable th) {
        // Empty message; the stack trace carries the detail.
        Log.e(TAG, "", th);
    }
}
