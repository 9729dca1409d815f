/*
 * Completes a future at once: attachCompleter records requestId as the camera's applied request,
 * sets it as the result, and returns a string that labels the future.
 */
package task;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import camera.session.CameraImpl;

/** Applies a session update under its request id and completes with that id. */
public final class UpdateTask implements Resolver<Object> {
    public final CameraImpl camera;
    public final int requestId;

    public UpdateTask(CameraImpl camera, int requestId) {
        this.camera = camera;
        this.requestId = requestId;
    }

    @Override
    public Object attachCompleter(Completer<Object> completer) {
        // The id is stored before completion, so code that runs when the future completes already
        // sees it applied.
        camera.appliedRequestId = requestId;
        completer.set(requestId);
        return "updateSessionConfig[" + requestId + "]";
    }
}
