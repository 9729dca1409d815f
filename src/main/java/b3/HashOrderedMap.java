/*
 * A small map backed by two parallel arrays, where index i of keys and index i of values form one
 * entry. Lookups scan the first size slots linearly with Objects.equals, so null keys and values
 * are allowed. put keeps the arrays sorted by key hash code, doubles the capacity when full, and
 * puts a new entry after any others with an equal hash. equals and hashCode ignore order, so two
 * maps holding the same pairs match even when their equal-hash keys sit in different positions.
 */
package b3;

import java.util.Arrays;
import java.util.Objects;

/**
 * Small map kept in two parallel arrays ordered by the key's hash code (equal hashes in insertion
 * order), so the index order depends only on the contents; {@link #size} is the number of entries.
 */
public class HashOrderedMap {
    private Object[] keys;
    private Object[] values;
    /**
     * Only slots 0 to size-1 hold entries; the slots after them up to the capacity are null.
     */
    public int size;

    public HashOrderedMap(int capacity) {
        // A negative capacity throws NegativeArraySizeException; a capacity of 0 is allowed
        // because put grows the arrays to 4.
        keys = new Object[capacity];
        values = new Object[capacity];
    }

    private int indexOf(Object key) {
        // A linear scan costs O(size) for every get, containsKey and put.
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public Object get(Object key) {
        int index = indexOf(key);
        // null is returned both for a missing key and for a key stored with a null value; use
        // containsKey to tell the two apart.
        return index >= 0 ? values[index] : null;
    }

    /** Stores the value under the key and returns the value it replaces, or null. */
    public Object put(Object key, Object value) {
        int index = indexOf(key);
        // Replacing a value keeps the entry in its position and leaves size unchanged.
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        if (size == keys.length) {
            // The capacity doubles, with a minimum of 4: 0 becomes 4 and 3 becomes 6.
            int newCapacity = Math.max(4, size * 2);
            keys = Arrays.copyOf(keys, newCapacity);
            values = Arrays.copyOf(values, newCapacity);
        }
        // Objects.hashCode gives 0 for null, so a null key sorts among the keys whose hash is 0.
        int hash = Objects.hashCode(key);
        int at = size;
        // Walks back only past larger hashes, so a key with an equal hash goes after the existing
        // ones; for example, inserting hash 5 into hashes 1, 5, 9 places it at index 2.
        while (at > 0 && Objects.hashCode(keys[at - 1]) > hash) {
            at--;
        }
        // Shifts the entries from at onward one slot to the right to open a gap; when at equals
        // size, nothing moves.
        System.arraycopy(keys, at, keys, at + 1, size - at);
        System.arraycopy(values, at, values, at + 1, size - at);
        keys[at] = key;
        values[at] = value;
        size++;
        return null;
    }

    /** Key at the given index. */
    public Object keyAt(int index) {
        // Only the array bounds are checked, not size, so an index between size and the capacity
        // returns null.
        return keys[index];
    }

    /** Value at the given index. */
    public Object valueAt(int index) {
        return values[index];
    }

    /** Equal when both hold the same key-value pairs, in any order. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HashOrderedMap)) {
            return false;
        }
        HashOrderedMap other = (HashOrderedMap) o;
        if (size != other.size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Looks each key up in the other map by equality rather than position, so the result
            // does not depend on the order of entries.
            int index = other.indexOf(keys[i]);
            if (index < 0 || !Objects.equals(values[i], other.values[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            // A sum of key-xor-value terms is independent of entry order, matching equals; for
            // example the entries (1,2) and (3,3) give 3 + 0 = 3.
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keys[i]).append('=').append(values[i]);
        }
        return builder.append('}').toString();
    }
}
