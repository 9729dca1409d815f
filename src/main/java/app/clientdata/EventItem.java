/*
 * Holds one client-report event as final fields and renders it as a JSON object with the keys
 * event, content and time.
 */
package app.clientdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One client-report event; its text is its JSON form.
 */
public final class EventItem {
    public final String event;
    public final String content;
    public final long time;

    public EventItem(String event, String content, long time) {
        this.event = event;
        this.content = content;
        this.time = time;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("event", event).put("content", content).put("time", time).toString();
        } catch (JSONException e) {
            // The keys are fixed strings, so the checked exception is rethrown unchecked rather
            // than declared on toString.
            throw new IllegalStateException(e);
        }
    }
}
