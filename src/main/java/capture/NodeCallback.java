/*
 * A request-edge consumer that records a single pending request on the capture stage.
 */
package capture;

import checks.Checks;

import java.util.function.Consumer;

/** Takes a capture request arriving on the node's request edge; one request at a time. */
public final class NodeCallback implements Consumer<Object> {
    public final CaptureStage stage;
    /** 1: camera input, 2: virtual camera input. */
    public final int kind;

    public NodeCallback(CaptureStage stage, int kind) {
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public void accept(Object request) {
        // A second request that arrives before the current one is cleared throws
        // IllegalStateException and leaves the first in place.
        Checks.checkState(stage.currentRequest == null, "Already has an existing request.");
        stage.currentRequest = request;
    }
}
