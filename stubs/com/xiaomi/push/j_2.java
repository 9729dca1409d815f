// Stand-in for the push SDK's debug and privacy switches.
package com.xiaomi.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

public final class j_2 {
    /** True for a debuggable app. */
    public static boolean a(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True when debug logging is switched on for the device ("setprop log.tag.MiPush DEBUG"). */
    public static boolean a() {
        return Log.isLoggable("MiPush", Log.DEBUG);
    }

    /** True where apps may no longer read device identifiers (Android 10 and later). */
    public static boolean d() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
