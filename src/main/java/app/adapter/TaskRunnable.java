/*
 * A Runnable that chooses its action by kind and uses owner and item as that action requires.
 */
package app.adapter;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.CameraRegistry;

/**
 * Kind 9: a camera has been released; the registry's deinit completes when none is left. Kind 1:
 * deinit is done, so the shutdown completer completes.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object item;

    public TaskRunnable(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 9:
                CameraRegistry registry = (CameraRegistry) owner;
                // The removal and the empty check share the registry lock, so no other release can
                // slip in between them.
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(item);
                    // Deinit is completed only when a completer is waiting, and clearing the
                    // fields afterwards ensures the completion happens once.
                    if (registry.releasingCameras.isEmpty() && registry.deinitCompleter != null) {
                        registry.deinitCompleter.set(null);
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                return;
            default:
                ((CallbackToFutureAdapter.Completer<Object>) item).set(null);
                return;
        }
    }
}
