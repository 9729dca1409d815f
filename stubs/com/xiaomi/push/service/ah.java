// Stand-in for the push SDK's online settings store ("mipush_oc" preferences, keyed by setting id).
package com.xiaomi.push.service;

import android.content.Context;

public final class ah {
    private static ah instance;
    private final Context context;

    private ah(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ah a(Context context) {
        if (instance == null) {
            instance = new ah(context);
        }
        return instance;
    }

    /** The stored int setting key, or defValue when none is stored. */
    public int a(int key, int defValue) {
        return context.getSharedPreferences("mipush_oc", Context.MODE_PRIVATE).getInt("oc_" + key, defValue);
    }
}
