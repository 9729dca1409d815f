package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.k_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed through its own completer.
 */
public class CompleterFuture implements ListenableFuture<Object> {
    public final ListenableFuture<Object> delegate;
    public k_2 completer;

    public CompleterFuture() {
        delegate = CallbackToFutureAdapter.getFuture(c -> {
            completer = new k_2(c);
            return "CompleterFuture@" + System.identityHashCode(this);
        });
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
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
