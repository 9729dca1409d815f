package collection;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

/** An unmodifiable list, such as a queue of media periods or the cues of a sample. */
public class PeriodList extends AbstractList<Object> implements RandomAccess {
    private final Object[] elements;

    PeriodList(Object[] elements) {
        this.elements = elements;
    }

    /** A list of one element. */
    public static PeriodList of(Object element) {
        return new RegularPeriodList(new Object[] {element});
    }

    /** An unmodifiable copy of the collection. */
    public static PeriodList copyOf(Collection<?> collection) {
        return collection.isEmpty() ? RegularPeriodList.EMPTY : new RegularPeriodList(collection.toArray());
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
