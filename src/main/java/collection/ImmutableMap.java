/*
 * A read-only map copied at construction, so later changes to the given map do not show.
 */
package collection;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An unmodifiable map that keeps the order its entries were put in. */
public final class ImmutableMap {
    private final Map<Object, Object> entries;

    public ImmutableMap(LinkedHashMap<Object, Object> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public Object get(Object key) {
        // Returns null for a missing key.
        return entries.get(key);
    }
}
