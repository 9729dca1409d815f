// Stand-in for the push SDK's flag store over the "mipush_extra" preferences.
package com.xiaomi.push;

import android.content.Context;

public final class l_2 {
    public static boolean a(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void a_5(Context context, String key, boolean value) {
        p_2.a(context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).edit().putBoolean(key, value));
    }
}
