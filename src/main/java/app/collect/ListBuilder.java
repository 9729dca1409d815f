/*
 * Collects objects into an array list in insertion order; build hands back an ImmutableList made
 * from them, and add returns the builder for chaining.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import collection.ImmutableList;

/** Builds an unmodifiable list element by element. */
public final class ListBuilder {
    private final List<Object> elements = new ArrayList<>();

    public ListBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    public ImmutableList build() {
        return ImmutableList.copyOf(elements);
    }
}
