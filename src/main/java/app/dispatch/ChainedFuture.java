/*
 * Chains two asynchronous steps. The constructor registers run on the input. run takes the input's
 * value, calls function to get a second future, and hands that future to TaskRunner type 1 to
 * complete this one. input and sourceFuture are volatile handoffs between run and cancel, each
 * cleared once consumed, so a cancel reaches whichever step is still live.
 */
package app.dispatch;

import com.google.common.util.concurrent.ListenableFuture;

import futures.FutureChain;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * The future of function applied to the input's value: once the input is done, the function's
 * future becomes the source, and this future completes, fails or is cancelled with it
 * (TaskRunner type 1). A failed or cancelled input ends it the same way.
 */
public final class ChainedFuture extends FutureChain<Object> implements Runnable {
    public final AsyncFunction function;
    public volatile ListenableFuture<?> input;
    public volatile ListenableFuture<?> sourceFuture;

    public ChainedFuture(AsyncFunction function, ListenableFuture<?> input, Executor executor) {
        this.function = function;
        this.input = input;
        // Registered last, so both fields are set before run can fire, even when the input is
        // already done and the executor runs it at once.
        input.addListener(this, executor);
    }

    @Override
    public void run() {
        ListenableFuture<?> done = input;
        // Cleared first, so a second call returns at once and a later cancel leaves the finished
        // input alone.
        input = null;
        if (done == null || isCancelled()) {
            return;
        }
        Object value;
        try {
            // The input is done here, so this does not block; its cancellation cancels this future
            // and its failure passes on the cause.
            value = FutureUtils.getUninterruptibly(done);
        } catch (CancellationException e) {
            cancel(false);
            return;
        } catch (ExecutionException e) {
            completer.setException(e.getCause());
            return;
        }
        ListenableFuture<?> source;
        try {
            source = function.apply(value);
        } catch (RuntimeException | Error e) {
            completer.setException(e);
            return;
        }
        sourceFuture = source;
        // Checked after publishing sourceFuture: a cancel that came between apply and here may
        // have missed the source, so the source is cancelled here instead.
        if (isCancelled()) {
            source.cancel(false);
            sourceFuture = null;
            return;
        }
        // Runnable::run runs the completion on whichever thread finishes the source.
        source.addListener(new TaskRunner(1, source, this), Runnable::run);
    }

    /** Cancels this future and passes the cancellation on to the input and the source. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the first successful cancel propagates; a repeated or late cancel returns false and
        // touches nothing.
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        ListenableFuture<?> pending = input;
        if (pending != null) {
            pending.cancel(mayInterruptIfRunning);
        }
        ListenableFuture<?> source = sourceFuture;
        if (source != null) {
            source.cancel(mayInterruptIfRunning);
        }
        return true;
    }
}
