package androidx.concurrent.futures;

/**
 * The app's resolver: {@link #n} receives the completer of a new future and returns a label for
 * it. It is a CallbackToFutureAdapter resolver, so CallbackToFutureAdapter.getFuture accepts it.
 */
public interface l_2 extends CallbackToFutureAdapter.Resolver<Object> {
    Object n(k_2 completer);

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        return n(new k_2(completer));
    }
}
