/*
 * Collector whose emit always throws the stored error, so any value sent to it ends the emit with
 * that Throwable.
 */
package flow;

public final class ThrowingCollector implements FlowCollector {
    public final Throwable error;

    public ThrowingCollector(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        throw ThrowingCollector.<RuntimeException>sneakyThrow(this.error);
    }

    // Rethrows any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the Throwable leaves unchanged even when checked;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
