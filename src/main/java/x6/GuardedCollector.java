/*
 * Collector wrapper that forwards each emit to downstream until release is called; after that,
 * every emit throws IllegalStateException instead.
 */
package x6;

import flow.FlowCollector;

import kotlin.coroutines.Continuation;

/**
 * Guards a collector for one collection: once released, a late emit fails instead of reaching it.
 */
public final class GuardedCollector implements FlowCollector {
    public final FlowCollector downstream;
    /**
     * Volatile, so a release made on another thread is seen by the next emit.
     */
    private volatile boolean released;

    public GuardedCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (released) {
            throw new IllegalStateException("Flow invariant is violated: emission after the collection finished");
        }
        return downstream.emit(value, continuation);
    }

    public void release() {
        released = true;
    }
}
