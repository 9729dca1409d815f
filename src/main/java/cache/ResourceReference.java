/*
 * A weak reference to a CachedResource that is registered with a reference queue, remembering its
 * key and, only when the resource may be memory-cached, a strong reference to the inner Glide
 * Resource. That strong reference is what is left to recover once the collector clears the weak
 * one.
 */
package cache;

import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to an active resource. It keeps the inner resource strongly while the resource
 * may be memory-cached, so that resource survives after the collector clears the reference.
 */
public final class ResourceReference extends WeakReference<CachedResource> {
    public final ResourceKey key;
    public final boolean cacheable;
    public Resource<?> resource;

    public ResourceReference(ResourceKey key, CachedResource referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
        this.key = key;
        // A null referent gives cacheable false and a null resource, instead of throwing.
        cacheable = referent != null && referent.memoryCacheable;
        // The inner resource is held strongly only when it may be memory-cached; otherwise the
        // field stays null and the resource can be collected.
        resource = cacheable ? referent.resource : null;
    }
}
