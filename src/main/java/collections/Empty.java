/*
 * Holds one shared immutable empty list, raw-typed so that it fits any element type.
 */
package collections;

import java.util.Collections;
import java.util.List;

/**
 * Shared empty collections.
 */
public final class Empty {
    public static final List LIST = Collections.emptyList();

    private Empty() {
    }
}
