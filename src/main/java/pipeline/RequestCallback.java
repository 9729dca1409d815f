/*
 * Consumer for failures on the capture node's error edge.
 */
package pipeline;

import capture.CaptureStage;

import java.util.function.Consumer;

/** Takes a failure arriving on the node's error edge: the current request ends with it. */
public final class RequestCallback implements Consumer<Object> {
    public final CaptureStage stage;
    public final int kind;

    public RequestCallback(CaptureStage stage, int kind) {
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        // The error is kept first, then the current request is dropped, so a new request can start
        // while lastError still holds the failure.
        stage.lastError = error;
        stage.currentRequest = null;
    }
}
