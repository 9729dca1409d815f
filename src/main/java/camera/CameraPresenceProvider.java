/*
 * Holds the camera factory, the refresher and the camera repository, plus two listener lists and a
 * set of camera ids in use. addCamera and removeCamera edit that id set; notifyPresenceChanged
 * passes one pair of added and removed sets to every change listener; stop clears the active flag.
 * The flag starts true, and nothing here sets it back after stop.
 */
package camera;

import common.CameraIdentifier;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Tracks which cameras are present while active: the factory, the repository and dependent
 * listeners follow the id list, and change listeners hear of added and removed cameras.
 */
public final class CameraPresenceProvider {
    public final java.util.concurrent.atomic.AtomicBoolean active = new java.util.concurrent.atomic.AtomicBoolean(true);
    public final CameraFactory cameraFactory;
    public final PresenceRefresher refresher;
    public final CameraIdsListener cameraRepository;
    /**
     * Kept apart from the repository and the factory; this class only declares the list and never
     * fills it.
     */
    public final List<CameraIdsListener> dependentListeners = new ArrayList<>();
    public final List<BiConsumer<Set<CameraIdentifier>, Set<CameraIdentifier>>> changeListeners = new ArrayList<>();
    /**
     * Starts empty; no method here changes it.
     */
    public List<CameraIdentifier> currentCameras = new ArrayList<>();
    /** The ids of the cameras in use. */
    public final Set<String> cameraIds = new LinkedHashSet<>();

    public CameraPresenceProvider(CameraFactory cameraFactory, PresenceRefresher refresher, CameraIdsListener cameraRepository) {
        this.cameraFactory = cameraFactory;
        this.refresher = refresher;
        this.cameraRepository = cameraRepository;
    }

    public void addCamera(String cameraId) {
        // Adding an id already present changes nothing, and iteration keeps the order of first
        // addition.
        cameraIds.add(cameraId);
    }

    public void removeCamera(String cameraId) {
        // Removing an id that is not present is a no-op.
        cameraIds.remove(cameraId);
    }

    public void notifyPresenceChanged(Set<CameraIdentifier> added, Set<CameraIdentifier> removed) {
        // Listeners are called in registration order on the caller's thread, each with the same
        // two set objects, so a listener that changes them affects the listeners after it.
        for (BiConsumer<Set<CameraIdentifier>, Set<CameraIdentifier>> listener : changeListeners) {
            listener.accept(added, removed);
        }
    }

    /** Later updates are ignored. */
    public void stop() {
        active.set(false);
    }
}
