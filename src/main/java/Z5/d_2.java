package Z5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The continuation the app's suspend frames pass around; it is a plain Kotlin Continuation.
 */
public interface d_2 extends Continuation<Object> {

    /** Views any continuation as a d_2, wrapping it only when it is not one already. */
    static d_2 of(Continuation continuation) {
        if (continuation instanceof d_2) {
            return (d_2) continuation;
        }
        return new d_2() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
