/*
 * Read-only view of a mutable hot flow: it offers collect and fuse but not emit. Collect goes to
 * the wrapped flow, and fusing with a context, capacity and overflow policy goes to
 * w6.Flows.fuseStateFlow, which receives this wrapper.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public final class FlowWrapper implements HotFlow, Flow, x6.FusibleFlow {
    public final MutableHotFlow flow;

    public FlowWrapper(MutableHotFlow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // The wrapped flow must be a w6.StateFlow, or this cast throws.
        return ((w6.StateFlow) this.flow).collect(flowCollector, continuation);
    }

    @Override
    public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow overflow) {
        return w6.Flows.fuseStateFlow(this, context, capacity, overflow);
    }
}
