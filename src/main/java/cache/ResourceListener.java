/*
 * A single callback that receives a released resource together with its cache key.
 */
package cache;

/** Told when a resource is released and may go to the memory cache. */
public interface ResourceListener {
    void onResourceReleased(ResourceKey key, CachedResource resource);
}
