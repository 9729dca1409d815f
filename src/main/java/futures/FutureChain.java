/*
 * ListenableFuture whose methods all forward to a future from CallbackToFutureAdapter. Cancelling,
 * waiting and listeners therefore all act on that one future, which completes when its completer
 * sets a result, an exception or cancellation.
 */
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import analytics.MultiTypeHolder;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future whose result is set once through its completer. */
public class FutureChain<T> implements ListenableFuture<T> {
    /** Set when the future is made; the result can be set once. */
    public CallbackToFutureAdapter.Completer<T> completer;
    private final ListenableFuture<T> delegate;

    @SuppressWarnings("unchecked")
    public FutureChain() {
        // getFuture runs the resolver at once, before this assignment finishes. The completer can
        // therefore be in place after construction, but the resolver must not use delegate, which
        // is still null at that point.
        delegate = (ListenableFuture<T>) CallbackToFutureAdapter.getFuture(new MultiTypeHolder(this, 25));
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
