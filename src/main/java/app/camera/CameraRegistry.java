/*
 * Keeps one camera object per current id under a single lock. It also tracks the cameras still
 * being released, so that a deinit completer can fire when the last one finishes; TaskRunnable
 * kind 9 performs that removal and completion.
 */
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraFactory;
import camera.CameraIdsListener;
import camera.session.CameraImpl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/** The cameras in use by id, and their release when the camera runtime shuts down. */
public final class CameraRegistry implements CameraIdsListener {
    /**
     * Guards the camera map, releasingCameras and the deinit fields; TaskRunnable takes the same
     * lock.
     */
    public final Object lock = new Object();
    public final LinkedHashMap<String, CameraImpl> cameras = new LinkedHashMap<>();
    /** Cameras being released; deinit completes when the last one is done. */
    public final HashSet<CameraImpl> releasingCameras = new HashSet<>();
    public ListenableFuture<?> deinitFuture;
    public CallbackToFutureAdapter.Completer<Object> deinitCompleter;
    public final CameraFactory factory;

    public CameraRegistry(CameraFactory factory) {
        this.factory = factory;
    }

    /** Keeps the cameras of the given ids: gone ids are dropped, new ids made by the factory. */
    @Override
    public void onCameraIdsUpdated(List<String> ids) {
        synchronized (lock) {
            // Stale ids are dropped first, then missing ids are added. Existing cameras are kept
            // rather than recreated, and new ones go after them in map order. For example, cameras
            // {0, 1} with ids [1, 2] become {1, 2}, and camera 1 is the same object as before.
            cameras.keySet().retainAll(ids);
            for (String id : ids) {
                if (!cameras.containsKey(id)) {
                    cameras.put(id, factory.getCamera(id));
                }
            }
        }
    }
}
