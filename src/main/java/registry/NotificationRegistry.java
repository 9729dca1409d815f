/*
 * Offers an eagerly created singleton, plus a static set of ids that keeps insertion order,
 * ignores duplicates and synchronizes each single call.
 */
package registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Ids of the push notifications shown in this process.
 */
public final class NotificationRegistry {
    private static final NotificationRegistry INSTANCE = new NotificationRegistry();
    /**
     * Iterating this set still needs a synchronized block on it, as Collections.synchronizedSet
     * requires.
     */
    public static final Set<Integer> ids = Collections.synchronizedSet(new LinkedHashSet<Integer>());

    public static NotificationRegistry getInstance() {
        return INSTANCE;
    }
}
