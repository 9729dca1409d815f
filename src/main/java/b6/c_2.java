package b6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the suspend frames: a Kotlin ContinuationImpl that is also a Z5.d_2.
 */
public abstract class c_2 extends ContinuationImpl implements Z5.d_2 {
    public c_2(Z5.d_2 completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
