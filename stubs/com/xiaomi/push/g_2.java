// Stand-in for the push SDK's package-info helper (obfuscated name kept from the callers).
package com.xiaomi.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class g_2 {
    /** The installed version name of pkg, or null when the package is unknown. */
    public static String a(Context context, String pkg) {
        PackageInfo info = info(context, pkg);
        return info != null ? info.versionName : null;
    }

    /** The installed version code of pkg, or 0 when the package is unknown. */
    public static int a_5(Context context, String pkg) {
        PackageInfo info = info(context, pkg);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo info(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
