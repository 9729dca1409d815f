/*
 * Maps each message id to the string map of events recorded for it; a ConcurrentHashMap, so
 * several threads can add and take entries.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity-lifecycle events of activities opened from a push message, kept per message id until
 * they are reported.
 */
public final class LifecycleTracker {
    public final ConcurrentHashMap<String, Map<String, String>> pendingEvents = new ConcurrentHashMap<>();
}
