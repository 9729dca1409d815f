package cache;

import F2.h_2;

/** Key under which a resource is cached. */
public interface ResourceKey extends h_2 {
}
