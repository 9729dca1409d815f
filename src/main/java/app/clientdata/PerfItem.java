/*
 * Holds one client-report performance value as final fields and renders it as a JSON object with
 * the keys name, value and time.
 */
package app.clientdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One client-report performance value; its text is its JSON form.
 */
public final class PerfItem {
    public final String name;
    public final long value;
    public final long time;

    public PerfItem(String name, long value, long time) {
        this.name = name;
        this.value = value;
        this.time = time;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("name", name).put("value", value).put("time", time).toString();
        } catch (JSONException e) {
            // The keys are fixed strings, so the checked exception is rethrown unchecked rather
            // than declared on toString.
            throw new IllegalStateException(e);
        }
    }
}
