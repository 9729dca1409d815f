/*
 * A HashMap created with a given initial capacity.
 */
package collection;

import java.util.HashMap;

/**
 * A map sized for few entries.
 */
public final class SmallMap extends HashMap<Object, Object> {
    public SmallMap(int capacity) {
        super(capacity);
    }
}
