/*
 * Mutable event view: kind and the extras map are fixed, while name, type and the exclude flag may
 * be set after construction.
 */
package event;

import analytics.EventType;

import java.util.HashMap;

/** What property plug-ins see of an event: name, type and its properties in extras. */
public final class EventSnapshot {
    public final int kind;
    public String name;
    public final HashMap<String, Object> extras = new HashMap<>();
    public EventType type;
    public boolean excludeProperties;

    public EventSnapshot(int kind) {
        this.kind = kind;
    }
}
