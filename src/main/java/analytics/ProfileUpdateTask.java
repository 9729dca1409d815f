/*
 * Runnable that folds a set of properties into the stored super properties. It reads the current
 * JSONObject from Analytics.instance.superProperties, removes entries whose keys match incoming
 * keys ignoring case, combines the two with JsonUtils.merge and writes the result back. A null
 * properties object makes run do nothing, and failures are logged rather than thrown.
 */
package analytics;

import analytics2.Analytics;
import analytics2.SuperPropertiesStore;
import json.JsonUtils;
import data.JsonDataHolder;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class ProfileUpdateTask implements Runnable {


    public final JSONObject properties;

    public ProfileUpdateTask(JSONObject properties) {
        this.properties = properties;
    }


    @Override
    public final void run() {
        try {
            if (properties != null) {
                JsonDataHolder holder = (SuperPropertiesStore) Analytics.instance.superProperties;
                JSONObject toUpdate = (JSONObject) holder.get();
                JSONObject newProperties = properties == null ? new JSONObject() : properties;
                // When nothing is stored yet, the incoming object itself is saved.
                if (toUpdate == null) {
                    toUpdate = newProperties;
                } else {
                    try {
                        // Drop existing keys that match a new key case-insensitively before merging
                        Iterator<String> newKeyIterator = newProperties.keys();
                        while (newKeyIterator.hasNext()) {
                            String userPropertyKey = newKeyIterator.next();
                            Iterator<String> keyIterator = toUpdate.keys();
                            // Example: stored {"Name":1,"age":2} with incoming {"name":3} removes
                            // "Name", which leaves {"age":2} before the merge.
                            while (keyIterator.hasNext()) {
                                String key = keyIterator.next();
                                // Empty incoming keys never remove anything.
                                if (!TextUtils.isEmpty(userPropertyKey)) {
                                    if (userPropertyKey.equalsIgnoreCase(key)) {
                                        // Removing through the iterator is what deletes the entry
                                        // from toUpdate during the scan.
                                        keyIterator.remove();
                                    }
                                }
                            }
                        }
                        JsonUtils.merge(newProperties, toUpdate);
                    } catch (Exception ignore) {
                        // If the merge fails, the keys removed above stay removed and toUpdate is
                        // still saved below.
                        com.bumptech.glide.AnalyticsLog.printStackTrace(ignore);
                    }
                }
                holder.set(toUpdate);
            }
        } catch (Exception ex) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(ex);
        }
    }

}
