/*
 * Removes one named entry from the analytics super-properties JSON and writes the object back
 * through its holder when it changed.
 */
package tasks;

import analytics2.Analytics;
import data.JsonDataHolder;

import org.json.JSONObject;

/** Queued task that removes one super property by name. */
public final class PropertyTask implements Runnable {
    public final String name;
    public final int kind;

    public PropertyTask(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            JsonDataHolder holder = (JsonDataHolder) Analytics.instance.superProperties;
            JSONObject properties = (JSONObject) holder.get();
            // A missing object or name changes nothing and skips the write.
            if (properties != null && properties.has(name)) {
                properties.remove(name);
                holder.set(properties);
            }
        } catch (Exception e) {
            // Any failure, including a holder of another type, is logged here and goes no further.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }
}
