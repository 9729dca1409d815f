/*
 * Named value kept in shared preferences and loaded lazily. get falls back from the cache to the
 * parsed saved text, then to the Store's default. set overwrites both the cache and the saved
 * text, and both methods run under the holder's lock.
 */
package data;

import analytics.AnalyticsSdk;
import analytics2.Store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named value kept in the SDK's preferences; the Store gives its first value and its text form.
 * The value is read once and cached.
 */
public class JsonDataHolder {
    /** Preferences file shared by all holders and the unique-id provider. */
    public static final String PREFS = "cdpdata.stores";

    public final String name;
    public Object source;
    public Object cachedValue;

    public JsonDataHolder(String name, Store store) {
        this.name = name;
        this.source = store;
    }

    private SharedPreferences prefs() {
        // Looks up the preferences through the SDK instance's context on every call.
        return AnalyticsSdk.getInstance().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached value, else the saved one, else the Store's first value (which is saved). */
    public synchronized Object get() {
        if (cachedValue == null) {
            Store store = (Store) source;
            String saved = prefs().getString(name, null);
            if (saved != null) {
                cachedValue = store.parse(saved);
            } else {
                cachedValue = store.read();
                // A null default is neither cached nor saved, so the next get asks the Store
                // again.
                if (cachedValue != null) {
                    prefs().edit().putString(name, store.serialize(cachedValue)).apply();
                }
            }
        }
        return cachedValue;
    }

    public synchronized void set(Object value) {
        cachedValue = value;
        // apply writes the text asynchronously, but the cache already holds the new value for the
        // next get.
        prefs().edit().putString(name, ((Store) source).serialize(value)).apply();
    }
}
