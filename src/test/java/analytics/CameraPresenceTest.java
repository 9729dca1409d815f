/*
 * Tests how camera-id updates spread from CameraPresenceProvider to a CameraRegistry and to
 * listeners. The fake CameraFactory keeps its ids in available, and reject makes it refuse every
 * update. log collects refresh calls and listener calls in the order they happen. Updates and
 * errors reach the provider through MultiTypeHolder instances built around it. A last test covers
 * FutureChain completion and closing a resource on failure.
 */
package analytics;

import static org.junit.Assert.*;

import app.camera.CameraRegistry;

import camera.CameraFactory;
import camera.CameraIdsListener;
import camera.CameraPresenceProvider;
import camera.session.CameraImpl;

import common.CameraIdentifier;

import futures.FutureChain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraPresenceTest {
    private final List<String> available = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    /**
     * When set, the fake factory throws on every id update, standing in for a factory that rejects
     * the id list.
     */
    private boolean reject;

    /**
     * getAvailableCameraIds returns a copy, so callers cannot change available. getCamera runs
     * camera work inline through Runnable::run.
     */
    private final CameraFactory factory = new CameraFactory() {
        @Override
        public void updateCameraIds(List<String> cameraIds) {
            if (reject) {
                throw new IllegalArgumentException("unknown id");
            }
            available.clear();
            available.addAll(cameraIds);
        }

        @Override
        public List<String> getAvailableCameraIds() {
            return new ArrayList<>(available);
        }

        @Override
        public CameraImpl getCamera(String cameraId) {
            return new CameraImpl(Runnable::run);
        }
    };

    /**
     * Wraps one id in a mutable list with a null second argument. The assertions rely on two
     * id("0") values comparing equal.
     */
    private static CameraIdentifier id(String cameraId) {
        return new CameraIdentifier(new ArrayList<>(Arrays.asList(cameraId)), null);
    }

    @Test
    public void newIdListReachesRepositoryListenersAndChangeListeners() {
        CameraRegistry registry = new CameraRegistry(factory);
        CameraPresenceProvider provider = new CameraPresenceProvider(factory, () -> log.add("refresh"), registry);
        provider.dependentListeners.add(ids -> log.add("dependent " + ids));
        provider.changeListeners.add((added, removed) -> log.add("added " + added.size() + " removed " + removed.size()));

        // Expected order on success: dependent listeners first receive the id list, then change
        // listeners receive the added and removed counts. No refresh is logged.
        new MultiTypeHolder(provider, 30).updateCameraList(Arrays.asList(id("0"), id("1")));
        assertEquals(Arrays.asList("0", "1"), new ArrayList<>(registry.cameras.keySet()));
        assertEquals(Arrays.asList(id("0"), id("1")), provider.currentCameras);
        assertEquals(Arrays.asList("0", "1"), new ArrayList<>(provider.cameraIds));
        assertEquals(Arrays.asList("dependent [0, 1]", "added 2 removed 0"), log);

        // After stop, the provider ignores updates, so the registry still holds both cameras.
        provider.stop();
        new MultiTypeHolder(provider, 30).updateCameraList(Arrays.asList(id("0")));
        assertEquals(2, registry.cameras.size());
    }

    @Test
    public void failingListenerRollsBackTheListenersAlreadyUpdated() {
        CameraRegistry registry = new CameraRegistry(factory);
        CameraPresenceProvider provider = new CameraPresenceProvider(factory, null, registry);
        new MultiTypeHolder(provider, 30).updateCameraList(Arrays.asList(id("0")));
        CameraIdsListener failing = ids -> {
            throw new IllegalStateException("rejects " + ids);
        };
        provider.dependentListeners.add(failing);

        new MultiTypeHolder(provider, 30).updateCameraList(Arrays.asList(id("0"), id("1")));
        assertEquals(Arrays.asList("0"), new ArrayList<>(registry.cameras.keySet()));
        assertEquals(Arrays.asList(id("0")), provider.currentCameras);
        assertEquals(Arrays.asList("0"), new ArrayList<>(provider.cameraIds));
    }

    @Test
    public void factoryFailureOrObserverErrorRequestsARefresh() {
        // Both the factory rejecting the ids and an error reported through onError must each log
        // exactly one refresh. currentCameras stays empty.
        reject = true;
        CameraPresenceProvider provider = new CameraPresenceProvider(factory, () -> log.add("refresh"), null);
        new MultiTypeHolder(provider, 30).updateCameraList(Arrays.asList(id("0")));
        new MultiTypeHolder(provider, 30).onError(new RuntimeException("source failed"));
        assertEquals(Arrays.asList("refresh", "refresh"), log);
        assertTrue(provider.currentCameras.isEmpty());
    }

    @Test
    public void futureChainTakesOneCompleterAndFailureClosesTheResource() throws Exception {
        FutureChain<Object> chain = new FutureChain<>();
        // The completer is set once, so get returns the value straight away.
        chain.completer.set("value");
        assertEquals("value", chain.get());
        try {
            // Attaching the already-set completer again must throw IllegalStateException with this
            // exact message.
            new MultiTypeHolder(chain, 25).attachCompleter(chain.completer);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("The result can only set once!", expected.getMessage());
        }

        // A failure reported through this MultiTypeHolder closes the ClosableResource it wraps.
        new MultiTypeHolder((common.ClosableResource) () -> log.add("closed"), 27).onFailure(new RuntimeException());
        assertEquals(Arrays.asList("closed"), log);
    }
}
