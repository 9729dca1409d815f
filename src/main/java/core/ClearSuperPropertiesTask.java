/*
 * Runnable that empties the analytics super properties by setting a new empty JSONObject through
 * their holder.
 */
package core;

import analytics2.Analytics;
import data.JsonDataHolder;

import org.json.JSONObject;

/** Queued task that removes every super property. */
public final class ClearSuperPropertiesTask implements Runnable {
    public final int kind;

    public ClearSuperPropertiesTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            ((JsonDataHolder) Analytics.instance.superProperties).set(new JSONObject());
        } catch (Exception e) {
            // Any failure, such as a failed cast, is swallowed and logged only when logging is on.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }
}
