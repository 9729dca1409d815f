/*
 * Runnable run on the camera executor that completes a future's completer. Job 0 builds an
 * UpdateTask with a new request id from the owner and passes its adapted future and the completer
 * to FutureUtils.propagate. Any other job sets the completer to the owner's
 * repeatingRequestAvailable value as read on this thread.
 */
package camera.session;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.dispatch.FutureUtils;

import task.UpdateTask;

public final class SessionTask implements Runnable {
    public final int taskId;
    public final CameraImpl owner;
    public final Completer<Object> completer;

    public SessionTask(CameraImpl cameraImpl, Completer<Object> completer, int taskId) {
        this.taskId = taskId;
        this.owner = cameraImpl;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                CameraImpl cameraImpl = this.owner;
                UpdateTask updateTask = new UpdateTask(cameraImpl, cameraImpl.nextRequestId());
                FutureUtils.propagate(CallbackToFutureAdapter.getFuture(updateTask), this.completer);
                return;
            default:
                this.completer.set(this.owner.repeatingRequestAvailable);
                return;
        }
    }
}
