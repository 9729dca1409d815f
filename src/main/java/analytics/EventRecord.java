/*
 * A mutable holder for one event; callers set its public fields directly.
 */
package analytics;

import org.json.JSONObject;

/** An event being assembled: time, name, type, random id, properties and device info. */
public final class EventRecord {
    public long timestamp;
    public String name;
    public String type;
    public int id;
    public JSONObject properties;
    public JSONObject deviceInfo;
}
