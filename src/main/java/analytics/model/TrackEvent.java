/*
 * A plain mutable holder for one tracking request; callers fill the public fields directly.
 */
package analytics.model;

import analytics.EventType;

import org.json.JSONObject;

/** An event handed to the event dispatcher: name, type, and the caller's properties. */
public final class TrackEvent {
    public String name;
    public EventType type;
    public boolean async;
    public JSONObject properties;
    public JSONObject extraProperties;
}
