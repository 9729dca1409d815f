/*
 * The concrete list type; EMPTY is one shared zero-length instance returned for every empty copy.
 */
package collection;

/** The array-backed ImmutableList. */
public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);

    RegularImmutableList(Object[] elements) {
        super(elements);
    }
}
