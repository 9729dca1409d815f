// Stand-in for the push SDK's preferences helper (obfuscated name kept from the callers).
package com.xiaomi.push;

import android.content.SharedPreferences;

public final class p_2 {
    /** Applies the editor's changes in the background. */
    public static void a(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
