/*
 * Tests the active-resource table held by a DispatchHolder built with 3. Resources are stored as
 * ResourceReference entries in a map keyed by ResourceKey, and once a reference is enqueued, a
 * drain removes it and hands cacheable resources to the listener. Tests read the map through
 * quaternaryPayload and wait with a latch or polling, because the drain runs on another thread.
 */
package cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.DispatchHolder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActiveResourcesTest {
    /**
     * Key whose digest writes a single byte; only its identity matters for the map lookups here.
     */
    private final ResourceKey key = digest -> digest.update((byte) 1);
    private final Resource<String> resource = new SimpleResource<>("resource");

    @SuppressWarnings("unchecked")
    private static ResourceReference reference(DispatchHolder holder, ResourceKey key) {
        // The map is changed by the drain thread, so reads are done while holding the holder's
        // monitor.
        synchronized (holder) {
            return ((Map<Object, ResourceReference>) holder.quaternaryPayload).get(key);
        }
    }

    @Test
    public void clearedReferenceIsDrainedAndReleasedToTheListener() throws Exception {
        DispatchHolder holder = new DispatchHolder(3);
        AtomicReference<CachedResource> released = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        holder.setResourceListener((k, r) -> {
            released.set(r);
            latch.countDown();
        });
        holder.putReference(key, new CachedResource(resource, true, false, key, null));
        // Enqueuing the reference as a cleared reference would be is what starts the drain for
        // this entry.
        reference(holder, key).enqueue();

        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // The listener receives a CachedResource carrying the same resource, key and cacheable
        // flag that were stored.
        assertSame(resource, released.get().resource);
        assertSame(key, released.get().key);
        assertTrue(released.get().memoryCacheable);
        // After release the entry is gone from the map.
        assertNull(reference(holder, key));
    }

    @Test
    public void replacedReferenceIsClearedAndUncacheableOnesAreOnlyDropped() throws Exception {
        DispatchHolder holder = new DispatchHolder(3);
        holder.setResourceListener((k, r) -> {
            throw new AssertionError("not cacheable");
        });
        holder.putReference(key, new CachedResource(resource, true, false, key, null));
        ResourceReference first = reference(holder, key);
        // Putting a new entry under an existing key clears the old reference: both its referent
        // and its held resource become null.
        holder.putReference(key, new CachedResource(resource, false, false, key, null));
        assertNull(first.get());
        assertNull(first.resource);

        // The new entry is not memory-cacheable, so draining must only remove it; the listener
        // throws if it is ever called.
        reference(holder, key).enqueue();
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds, because an uncacheable drop calls no listener that could
        // count down a latch.
        while (reference(holder, key) != null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertNull(reference(holder, key));
    }
}
