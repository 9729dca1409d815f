package task;

import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.l_2;

import camera.session.CameraImpl;

/** Applies a session update under its request id and completes with that id. */
public final class UpdateTask implements l_2 {
    public final CameraImpl camera;
    public final int requestId;

    public UpdateTask(CameraImpl camera, int requestId) {
        this.camera = camera;
        this.requestId = requestId;
    }

    @Override
    public Object n(k_2 completer) {
        camera.appliedRequestId = requestId;
        completer.a(requestId);
        return "updateSessionConfig[" + requestId + "]";
    }
}
