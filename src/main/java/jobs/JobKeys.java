/*
 * Holds the key constants for looking up scope context elements; the class cannot be instantiated.
 */
package jobs;

import kotlinx.coroutines.Job;

/**
 * Keys of the elements of a scope's context.
 */
public final class JobKeys {
    /** The key of the scope's job. */
    public static final Object PARENT = Job.Key;

    private JobKeys() {
    }
}
