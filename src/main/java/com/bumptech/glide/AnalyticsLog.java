/*
 * Wraps android.util.Log so that the analytics code writes nothing unless the shared enabled
 * switch is on. Each method reads the switch at call time, so turning it on or off affects the
 * next line logged. The one-argument form and printStackTrace use the fixed CdpAnalytics tag,
 * while the others take the caller's tag.
 */
package com.bumptech.glide;

import android.util.Log;

/**
 * The analytics SDK's log helper: every line is written only while {@link #enabled} is set.
 */
public final class AnalyticsLog {
    /** Log switch, set from the SDK's and the plug-in's log option. */
    public static boolean enabled;

    private static final String TAG = "CdpAnalytics";

    private AnalyticsLog() {
    }

    /** Logs a line under a tag. */
    public static void info(String tag, String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text null before it reaches Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    /** Logs a debug line under a tag. */
    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** Logs a line under the SDK's tag. */
    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    /** Logs a line with its throwable. */
    public static void error(String tag, String msg, Throwable t) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }

    /** Logs an exception with its stack trace. */
    public static void printStackTrace(Throwable t) {
        if (enabled) {
            Log.e(TAG, "", t);
        }
    }
}
