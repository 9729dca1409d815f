/*
 * Synchronized least-recently-used map from a model to what was built for it.
 */
package common;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps what was built for the most recently used models, at most {@code size} of them. */
public final class ModelCache {
    private final LinkedHashMap<Object, Object> entries;

    public ModelCache(final int size) {
        // The true flag selects access order, so get moves an entry to the end, which is why get
        // is synchronized too. With size 2, put A, put B, get A, put C evicts B.
        entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                return size() > size;
            }
        };
    }

    public synchronized Object get(Object model) {
        return entries.get(model);
    }

    public synchronized void put(Object model, Object value) {
        entries.put(model, value);
    }
}
