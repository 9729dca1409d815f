/*
 * Comparator for sorting route units in descending priority; the kind field does not affect the
 * order.
 */
package app.config;

import java.util.Comparator;

import routing.RouteUnit;

/**
 * Orders route units by priority, highest first.
 */
public final class SortComparator implements Comparator<RouteUnit> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(RouteUnit a, RouteUnit b) {
        // Arguments are swapped: units with priorities 5 and 2 compare as Integer.compare(2, 5) =
        // -1, so the 5 comes first.
        return Integer.compare(b.priority, a.priority);
    }
}
