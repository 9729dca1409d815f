/*
 * Store whose read yields the device id kept in shared preferences, creating and saving one on
 * first use; parse and serialize pass the text through unchanged.
 */
package identity;

import analytics2.Store;
import app.util.DeviceUtils;
import data.JsonDataHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Store of the device's unique id: the saved id, else the Android id, else a random UUID; a new
 * id is saved at once so it stays the same across launches.
 */
public final class UniqueIdProvider implements Store {
    private final Context context;

    public UniqueIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object read() {
        SharedPreferences prefs = context.getSharedPreferences(JsonDataHolder.PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("unique_id", null);
        // An empty saved value counts as missing, and so does an empty Android id below.
        if (TextUtils.isEmpty(id)) {
            id = DeviceUtils.getAndroidId(context);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            // apply writes in the background, but later reads in this process see the new value at
            // once.
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    @Override
    public Object parse(String text) {
        return text;
    }

    @Override
    public String serialize(Object value) {
        return String.valueOf(value);
    }
}
