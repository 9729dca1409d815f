// Stand-in for the push SDK's process helper.
package com.xiaomi.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class s_2 {
    /** True when running in the app's main process (named after the package). */
    public static boolean a_6(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
