package com.bumptech.glide;

import android.util.Log;

/**
 * The analytics SDK's log helper: every line is written only while {@link #a} is set.
 */
public final class c_2 {
    /** Log switch, set from the SDK's and the plug-in's log option. */
    public static boolean a;

    private static final String TAG = "CdpAnalytics";

    private c_2() {
    }

    /** Logs a line under a tag. */
    public static void A(String tag, String msg) {
        if (a) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /** Logs a debug line under a tag. */
    public static void r(String tag, String msg) {
        if (a) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** Logs a line under the SDK's tag. */
    public static void u(String msg) {
        if (a) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    /** Logs a line with its throwable. */
    public static void B(String tag, String msg, Throwable t) {
        if (a) {
            Log.e(tag, String.valueOf(msg), t);
        }
    }

    /** Logs an exception with its stack trace. */
    public static void I(Throwable t) {
        if (a) {
            Log.e(TAG, "", t);
        }
    }
}
