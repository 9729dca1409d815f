/*
 * Frame through which a suspended w6.TransformingCollector.emit call resumes with its saved
 * collector and value.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspended emit on w6.TransformingCollector.
 */
public final class EmitContinuation extends ContinuationImpl {
    public w6.TransformingCollector collector;
    /**
     * The collector whose emit() is re-entered on resume.
     */
    public final w6.TransformingCollector target;
    public int label;
    public Object value;
    public Object result;

    public EmitContinuation(w6.TransformingCollector target, Continuation<Object> completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so emit() reads this frame and ignores its null
        // value argument.
        this.label |= Integer.MIN_VALUE;
        return this.target.emit(null, this);
    }
}
