/*
 * Self-registering phantom reference that also carries an owner object.
 */
package app.refs;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * A phantom reference kept in a registry until its referent is collected and the reference is
 * taken off the queue (see the cleaner loop, TaskRunner type 9).
 */
public final class TrackedReference extends PhantomReference<Object> {
    public final Set<TrackedReference> registry;
    public final Object owner;

    public TrackedReference(Object referent, ReferenceQueue<Object> queue, Set<TrackedReference> registry, Object owner) {
        super(referent, queue);
        this.registry = registry;
        this.owner = owner;
        // The registry holds this reference strongly; a phantom reference that itself becomes
        // unreachable is never enqueued.
        registry.add(this);
    }
}
