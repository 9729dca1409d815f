package cache;

import H2.E_2;

/** A resource as the cache holds it: whether it may be memory-cached, and who hears of its release. */
public final class CachedResource {
    public final E_2<?> resource;
    public final boolean memoryCacheable;
    public final boolean recyclable;
    public final ResourceKey key;
    public final ResourceListener listener;

    public CachedResource(E_2<?> resource, boolean memoryCacheable, boolean recyclable,
            ResourceKey key, ResourceListener listener) {
        this.resource = resource;
        this.memoryCacheable = memoryCacheable;
        this.recyclable = recyclable;
        this.key = key;
        this.listener = listener;
    }
}
