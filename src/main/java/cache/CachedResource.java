/*
 * An immutable bundle of a Glide Resource, two flags, its cache key and the listener told of its
 * release. ResourceReference reads memoryCacheable and resource from it to decide whether to keep
 * the inner resource strongly.
 */
package cache;

import com.bumptech.glide.load.engine.Resource;

/** A resource as the cache holds it: whether it may be memory-cached, and who hears of its release. */
public final class CachedResource {
    public final Resource<?> resource;
    public final boolean memoryCacheable;
    public final boolean recyclable;
    public final ResourceKey key;
    public final ResourceListener listener;

    public CachedResource(Resource<?> resource, boolean memoryCacheable, boolean recyclable,
            ResourceKey key, ResourceListener listener) {
        this.resource = resource;
        this.memoryCacheable = memoryCacheable;
        this.recyclable = recyclable;
        this.key = key;
        this.listener = listener;
    }
}
