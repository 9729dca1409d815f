package flow;

/**
 * Holds the suspended state of a collect call between resumptions.
 */
public final class CollectContinuation extends b6.c_2 {
    public x6.l_2 collectorState;
    public final w6.s_2 flow;
    public int label;
    public Object result;

    public CollectContinuation(w6.s_2 flow, Z5.d_2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so collect restores its locals from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
