// Stand-in for the push SDK's device-info helper.
package com.xiaomi.push;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class i {
    /** The device's Android id. */
    public static String c(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device model. */
    public static String e(Context context) {
        return Build.MODEL;
    }

    /** The OS API level. */
    public static int a() {
        return Build.VERSION.SDK_INT;
    }
}
