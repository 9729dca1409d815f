package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved locals of a suspended w6.Flows.invokeSafely call.
 */
public final class CatchContinuation extends ContinuationImpl {
    public Throwable cause;
    public int label;
    public Object result;

    public CatchContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so invokeSafely() ignores the null arguments.
        this.label |= Integer.MIN_VALUE;
        return w6.Flows.invokeSafely(null, null, null, this);
    }
}
