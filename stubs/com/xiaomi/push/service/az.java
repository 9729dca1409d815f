// Stand-in for the push SDK's tiny-data item check.
package com.xiaomi.push.service;

import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.push.gk;

public final class az {
    /** True when the item cannot be sent: no name or no data. log reports the reason. */
    public static boolean a(gk item, boolean log) {
        boolean invalid = TextUtils.isEmpty(item.b_5()) || TextUtils.isEmpty(item.data());
        if (invalid && log) {
            Log.w("MiPush", "tiny data item without name or data: " + item.b_5());
        }
        return invalid;
    }
}
