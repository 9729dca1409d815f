/*
 * Two helpers for reading the ends of a list.
 */
package collect;

import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The first element, or defaultValue for an empty list. */
    public static Object firstOrDefault(List<?> list, Object defaultValue) {
        return list.isEmpty() ? defaultValue : list.get(0);
    }

    /** The last element; an empty list throws. */
    public static Object last(List<?> list) {
        // The size is checked first, so an empty list gives NoSuchElementException rather than an
        // index exception from get(-1).
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException();
        }
        return list.get(list.size() - 1);
    }
}
