/*
 * Checks the future helpers. FutureUtils.nonCancelling gives a view that follows its source but
 * does not pass cancellation back, and propagate copies a value, failure or cancellation from one
 * future into a completer. TaggedHolder and TaggedWrapper act as callbacks that complete a
 * completer. Futures are built with CallbackToFutureAdapter, and each completer is kept in an
 * AtomicReference so the test can finish it by hand; the source field holds only the latest one.
 */
package app.dispatch;

import static org.junit.Assert.*;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.adapter.TaggedWrapper;
import app.runtime.TaggedHolder;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FutureUtilsTest {
    private final AtomicReference<CallbackToFutureAdapter.Completer<Object>> source = new AtomicReference<>();

    private ListenableFuture<Object> pending() {
        return CallbackToFutureAdapter.getFuture(c -> {
            source.set(c);
            return "source";
        });
    }

    @Test
    public void nonCancellingViewFollowsTheSourceButDoesNotCancelIt() throws Exception {
        ListenableFuture<Object> first = pending();
        // Cancelling the view leaves the source future uncancelled.
        FutureUtils.nonCancelling(first).cancel(true);
        assertFalse(first.isCancelled());
        ListenableFuture<Object> view = FutureUtils.nonCancelling(pending());
        // Completing the source completes the view with the same value.
        source.get().set("done");
        assertEquals("done", view.get());
    }

    @Test
    public void propagateHandsValueFailureAndCancellationOn() throws Exception {
        List<ListenableFuture<Object>> targets = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ListenableFuture<Object> from = pending();
            // The completer is read right after pending(), before the next loop pass overwrites
            // source.
            CallbackToFutureAdapter.Completer<Object> fromCompleter = source.get();
            targets.add(CallbackToFutureAdapter.getFuture((CallbackToFutureAdapter.Resolver<Object>) completer -> {
                FutureUtils.propagate(from, completer);
                return "target";
            }));
            // The three sources end with value 1, with an exception and with cancellation, and
            // each target must end the same way.
            if (i == 0) {
                fromCompleter.set(1);
            } else if (i == 1) {
                fromCompleter.setException(new IllegalStateException("boom"));
            } else {
                from.cancel(false);
            }
        }
        assertEquals(1, targets.get(0).get());
        try {
            targets.get(1).get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("boom", e.getCause().getMessage());
        }
        // Cancellation of the source appears as a cancelled target, not as a failure.
        assertTrue(targets.get(2).isCancelled());
    }

    private static ListenableFuture<Object> completing(AtomicReference<CallbackToFutureAdapter.Completer<Object>> handle) {
        return CallbackToFutureAdapter.getFuture((CallbackToFutureAdapter.Resolver<Object>) c -> {
            handle.set(c);
            return "callback";
        });
    }

    @Test
    public void futureCallbacksCompleteTheirCompleters() throws Exception {
        AtomicReference<CallbackToFutureAdapter.Completer<Object>> handle = new AtomicReference<>();
        ListenableFuture<Object> propagated = completing(handle);
        // TaggedHolder with 0 sets the completer to the value; onFailure also finishes the future,
        // which is checked here only as done.
        new TaggedHolder(handle.get(), 0).onSuccess("value");
        assertEquals("value", propagated.get());
        ListenableFuture<Object> failed = completing(handle);
        new TaggedHolder(handle.get(), 0).onFailure(new IllegalStateException());
        assertTrue(failed.isDone());

        ListenableFuture<Object> surfaces = completing(handle);
        List<Object> list = new ArrayList<>(List.of("a"));
        // TaggedWrapper with 2 completes with a separate list: clearing the original afterwards
        // still leaves ["a"] as the result.
        new TaggedWrapper(handle.get(), 2).onSuccess(list);
        list.clear();
        assertEquals(List.of("a"), surfaces.get());
        ListenableFuture<Object> slow = completing(handle);
        // A TimeoutException still completes the future, and another failure turns into an empty
        // list rather than an error.
        new TaggedWrapper(handle.get(), 2).onFailure(new TimeoutException());
        assertTrue(slow.isDone());
        ListenableFuture<Object> none = completing(handle);
        new TaggedWrapper(handle.get(), 2).onFailure(new IllegalStateException());
        assertEquals(List.of(), none.get());
    }
}
