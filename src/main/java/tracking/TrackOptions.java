/*
 * Mutable settings that travel with one event while it is assembled and tracked.
 */
package tracking;

import analytics.EventType;

/** Name and type of an event being assembled; excludeProperties lets plug-ins start empty. */
public final class TrackOptions {
    public String eventName;
    public EventType eventType;
    public boolean excludeProperties;
}
