/*
 * Bridges a callback-to-future adapter to the camera executor: attachCompleter posts a SessionTask
 * that later completes the given completer, then returns a label for the future. The taskId picks
 * the job: 0 reports whether a repeating request is available, and any other value runs a
 * session-config update.
 */
package camera.session;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import java.util.concurrent.RejectedExecutionException;

public final class CompleterResolver implements Resolver<Object> {
    public final int taskId;
    public final CameraImpl owner;

    public CompleterResolver(CameraImpl cameraImpl, int taskId) {
        this.taskId = taskId;
        this.owner = cameraImpl;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(Completer<Object> completer) {
        // The ids are swapped between the two classes: case 0 here runs SessionTask job 1, and the
        // other case runs job 0.
        switch (this.taskId) {
            case 0:
                CameraImpl cameraImpl = this.owner;
                try {
                    cameraImpl.executor.execute(new SessionTask(cameraImpl, completer, 1));
                } catch (RejectedExecutionException e) {
                    // If the executor refuses the task, the future fails at once instead of never
                    // completing, and the label is still returned.
                    completer.setException(new RuntimeException("Unable to check if repeating request is available. Camera executor shut down."));
                }
                return "isRepeatingRequestAvailable";
            default:
                CameraImpl cameraImpl2 = this.owner;
                cameraImpl2.executor.execute(new SessionTask(cameraImpl2, completer, 0));
                return "updateSessionConfigAsync";
        }
    }
}
