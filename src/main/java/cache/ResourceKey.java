package cache;

import com.bumptech.glide.load.Key;

/** Key under which a resource is cached. */
public interface ResourceKey extends Key {
}
