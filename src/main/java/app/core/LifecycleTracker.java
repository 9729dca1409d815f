package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity-lifecycle events of activities opened from a push message, kept per message id until
 * they are reported.
 */
public final class LifecycleTracker {
    public final ConcurrentHashMap<String, Map<String, String>> pendingEvents = new ConcurrentHashMap<>();

    /** Records event (e.g. "onResume") with the current time for msgId. */
    public void record(String msgId, String event) {
        Map<String, String> events = pendingEvents.get(msgId);
        if (events == null) {
            pendingEvents.putIfAbsent(msgId, new HashMap<String, String>());
            events = pendingEvents.get(msgId);
        }
        synchronized (events) {
            events.put(event, String.valueOf(System.currentTimeMillis()));
        }
    }
}
