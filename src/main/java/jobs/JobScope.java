/*
 * Wraps a coroutine context as a scope. getElement looks an element up by key and wraps a found
 * Job in ParentJob, so callers can hook its completion.
 */
package jobs;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * A coroutine scope over a context; its context elements can be looked up by key.
 */
public final class JobScope implements CoroutineScope {
    public final CoroutineContext context;

    public JobScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    /** The view of this scope's context used for element look-ups. */
    public JobScope getScopeContext() {
        return this;
    }

    /** The context element under key (a job comes as a ParentJob), or null. */
    @SuppressWarnings("unchecked")
    public Object getElement(Object key) {
        // key must be a CoroutineContext.Key, or the cast throws; a missing element gives null,
        // which is returned unwrapped.
        Object element = context.get((CoroutineContext.Key) key);
        return element instanceof Job ? new ParentJob((Job) element) : element;
    }
}
