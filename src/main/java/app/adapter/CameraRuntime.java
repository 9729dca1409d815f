/*
 * Bundles the presence provider, the camera registry and the camera executor, and exposes shutdown
 * as a future.
 */
package app.adapter;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.CameraRegistry;

import camera.CameraPresenceProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** The camera runtime: presence tracking, the registry of cameras and the camera executor. */
public final class CameraRuntime {
    public final CameraPresenceProvider lifecycle;
    public final CameraRegistry cameraRegistry;
    public final Executor cameraExecutor;

    public CameraRuntime(CameraPresenceProvider lifecycle, CameraRegistry cameraRegistry, Executor cameraExecutor) {
        this.lifecycle = lifecycle;
        this.cameraRegistry = cameraRegistry;
        this.cameraExecutor = cameraExecutor;
    }

    /** Stops presence tracking and releases every camera; completes once all are released. */
    public ListenableFuture<Object> shutdown() {
        // getFuture hands a completer to the adapter built with this runtime and kind 0. The
        // returned future finishes only when that completer is set, or fails when it is failed.
        return CallbackToFutureAdapter.getFuture(new SwitchingCallbackAdapter(this, 0));
    }
}
