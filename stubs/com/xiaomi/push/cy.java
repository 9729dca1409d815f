// Stand-in for the push SDK's first-start bookkeeping.
package com.xiaomi.push;

import android.content.Context;
import android.content.SharedPreferences;

public final class cy {
    /** Records the time of the first push start in "mipush_extra" (kept afterwards). */
    public static void a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        if (!prefs.contains("first_start_time")) {
            p_2.a(prefs.edit().putLong("first_start_time", System.currentTimeMillis()));
        }
    }
}
