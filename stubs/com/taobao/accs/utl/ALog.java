// Stand-in for the Alibaba push SDK's logger; writes to android.util.Log.
package com.taobao.accs.utl;

import android.util.Log;

import java.util.Arrays;

public final class ALog {
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Logs msg followed by the key/value arguments. */
    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, args == null ? msg : msg + " " + Arrays.toString(args));
    }
}
