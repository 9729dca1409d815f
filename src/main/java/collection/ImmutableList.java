/*
 * A read-only list backed by an array; AbstractList throws UnsupportedOperationException on add,
 * set and remove.
 */
package collection;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/** An unmodifiable list, such as a queue of media periods or the cues of a sample. */
public class ImmutableList extends AbstractList<Object> implements RandomAccess {
    private final Object[] elements;

    ImmutableList(Object[] elements) {
        this.elements = elements;
    }

    /** A list of one element. */
    public static ImmutableList of(Object element) {
        return new RegularImmutableList(new Object[] {element});
    }

    /** An unmodifiable copy of the collection. */
    public static ImmutableList copyOf(Collection<?> collection) {
        // An empty input returns the shared EMPTY instance; otherwise toArray gives a new array,
        // so later changes to the collection do not show.
        return collection.isEmpty() ? RegularImmutableList.EMPTY : new RegularImmutableList(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
