/*
 * Resolves the AppCompat activity class by name. A successful lookup is kept in a ten-entry LRU
 * cache, and a failed one is kept in a shared set, so later calls skip Class.forName.
 */
package app.util;

import android.util.LruCache;

import java.util.HashSet;

public abstract class AppCompatLoader {
    public static final HashSet missing = new HashSet();
    public static final LruCache cache = new LruCache(10);
    public static Class loadAppCompatActivity() {
        HashSet hashSet = missing;
        try {
            Class cls = null;
            cls = (Class) cache.get("androidx.appcompat.app.AppCompatActivity");
            if (cls != null) {
                return cls;
            }
            // After a ClassNotFoundException the name sits in missing, so every later call returns
            // null without trying the lookup again.
            if (!hashSet.contains("androidx.appcompat.app.AppCompatActivity")) {
                cls = Class.forName("androidx.appcompat.app.AppCompatActivity");
                cache.put("androidx.appcompat.app.AppCompatActivity", cls);
                return cls;
            }
        } catch (ClassNotFoundException e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            hashSet.add("androidx.appcompat.app.AppCompatActivity");
        } catch (Throwable ignored) {
        }
        // Reached after any caught failure or a remembered miss.
        return null;
    }
}
