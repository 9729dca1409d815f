/*
 * Adds only a constructor that passes capacity, load factor and the access-order flag to
 * LinkedHashMap; with access order on, every get or put moves that entry to the end.
 */
package cache;

import java.util.LinkedHashMap;

/**
 * Linked hash map whose iteration follows insertion order, or access order (least recently used
 * first) when built with accessOrder true.
 */
public final class LruMap extends LinkedHashMap<Object, Object> {
    public LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
