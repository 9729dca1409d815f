/*
 * Collects key-value pairs in insertion order and remembers the first key that was put twice.
 * build then makes an ImmutableMap from them, with a repeated key either tolerated (the last value
 * wins) or rejected. The public target and handler fields play no part in the map and are set from
 * outside.
 */
package selection;

import java.util.LinkedHashMap;

import collection.ImmutableMap;

/**
 * Builds an ImmutableMap entry by entry. In its other role it carries the target and handler a
 * SelectionResult is made from (TaggedHolder.provide).
 */
public final class SelectionBuilder {
    public Object target;
    public Object handler;
    private final LinkedHashMap<Object, Object> entries;
    private Object duplicateKey;

    /** expectedSize sizes the map; the second argument is the merged role's tag and is not read. */
    public SelectionBuilder(int expectedSize, int kind) {
        // Asks for twice the expected size so the expected entries fit without a resize. Example:
        // 6 requests 12, which rounds up to a table of 16 that holds 12 entries under the default
        // 0.75 load factor.
        entries = new LinkedHashMap<>(expectedSize * 2);
    }

    public SelectionBuilder put(Object key, Object value) {
        // put returns the previous value, which reveals a repeat of the key. A key whose earlier
        // value was null looks new, and only the first repeated key is kept.
        if (entries.put(key, value) != null && duplicateKey == null) {
            duplicateKey = key;
        }
        return this;
    }

    /** The map; with throwOnDuplicateKey set, a key put twice fails instead of keeping the last value. */
    public ImmutableMap build(boolean throwOnDuplicateKey) {
        if (throwOnDuplicateKey && duplicateKey != null) {
            throw new IllegalArgumentException("Multiple entries with same key: " + duplicateKey);
        }
        return new ImmutableMap(entries);
    }
}
