/*
 * Tests TaskRunner, a runnable whose behaviour depends on an integer kind and two arguments,
 * together with ChainedFuture, AssembleTask, MultiTypeHolder and BoundedDispatcher. Each test
 * builds the task directly, runs it on the test thread, a helper thread or a looper, and checks
 * what reached the seen list or other observable state. JUnit creates a new instance for each
 * test, so seen and source always start empty. The caller of pending() must read source before the
 * next pending() call, because that call replaces the stored completer.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.MultiTypeHolder;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.core.AssembleTask;
import app.coroutines.TaskDispatcher;
import app.dispatcher.BoundedDispatcher;
import app.function.ValueConsumer;
import app.refs.TrackedReference;
import app.runtime.TaggedHolder;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    /**
     * Results in arrival order, so each assertion also checks the order of calls.
     */
    private final List<Object> seen = new ArrayList<>();
    /**
     * Only the completer from the latest pending() call survives here.
     */
    private final AtomicReference<CallbackToFutureAdapter.Completer<Object>> source = new AtomicReference<>();

    /**
     * A success with 7 is recorded as "ok 7"; a failure with message boom is recorded as "failed
     * boom".
     */
    private final FutureCallback callback = new FutureCallback() {
        @Override
        public void onSuccess(Object result) {
            seen.add("ok " + result);
        }

        @Override
        public void onFailure(Throwable t) {
            seen.add("failed " + t.getMessage());
        }
    };

    /**
     * The future stays incomplete until the test completes it through source; the returned string
     * only tags the future for debugging.
     */
    private ListenableFuture<Object> pending() {
        return CallbackToFutureAdapter.getFuture(c -> {
            source.set(c);
            return "source";
        });
    }

    @Test
    public void doneFutureReachesItsCallback() {
        // Kind 0 with an already-done future calls the callback during run, so "ok 7" is present
        // before the next line.
        new TaskRunner(0, FutureUtils.immediateFuture(7), callback).run();
        ListenableFuture<Object> failing = pending();
        // The future fails before its runner runs, so that runner reports the failure at once
        // instead of waiting.
        source.get().setException(new IllegalStateException("boom"));
        new TaskRunner(0, failing, callback).run();
        // Only the prefix is checked, because the rest of the text depends on the future and the
        // callback.
        assertTrue(new TaskRunner(0, failing, callback).toString().startsWith("TaskRunner,"));
        // A pending-task holder (TaggedHolder kind 1) runs its task on success only.
        tasks.PendingTask task = () -> seen.add("task");
        // With the failing future this run adds nothing; the successful run on the next line adds
        // the single "task" entry.
        new TaskRunner(0, failing, new TaggedHolder(task, 1)).run();
        new TaskRunner(0, FutureUtils.immediateFuture(1), new TaggedHolder(task, 1)).run();
        assertEquals(Arrays.asList("ok 7", "failed boom", "task"), seen);
    }

    @Test
    public void chainedFutureCompletesFailsAndCancelsWithItsSource() throws Exception {
        List<CallbackToFutureAdapter.Completer<Object>> sources = new ArrayList<>();
        // Each call creates a new pending future and records its completer, so sources.get(i)
        // belongs to chained[i].
        AsyncFunction function = input -> {
            ListenableFuture<Object> next = pending();
            sources.add(source.get());
            return next;
        };
        ChainedFuture[] chained = new ChainedFuture[3];
        for (int i = 0; i < 3; i++) {
            // The immediate input and Runnable::run apply the function during the loop, so all
            // three completers exist once the loop ends.
            chained[i] = new ChainedFuture(function, FutureUtils.immediateFuture(i), Runnable::run);
        }
        // One source for each outcome: value, exception and cancellation.
        sources.get(0).set("value");
        sources.get(1).setException(new IllegalArgumentException("bad"));
        sources.get(2).setCancelled();
        assertEquals("value", chained[0].get());
        // After success the chained future has cleared its sourceFuture field.
        assertTrue(chained[0].sourceFuture == null);
        try {
            chained[1].get();
        } catch (ExecutionException e) {
            // The source's exception arrives as the cause of the ExecutionException.
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
        assertTrue(chained[2].isCancelled());
    }

    @Test
    public void consumerReplyAndQueuePumpRunInOrder() throws Exception {
        // Kind 14 passes its second argument straight to the ValueConsumer.
        new TaskRunner(14, (ValueConsumer) seen::add, "reply").run();
        assertEquals(Collections.singletonList("reply"), seen);
        // AssembleTask kind 1 calls, then replies through TaskRunner 14 on the handler's thread.
        for (Callable<Object> call : Arrays.<Callable<Object>>asList(() -> "called", () -> {
            throw new IllegalStateException();
        })) {
            AssembleTask task = new AssembleTask();
            task.owner = new Handler(Looper.getMainLooper());
            task.payload = call;
            task.target = (ValueConsumer) seen::add;
            task.run();
        }
        // run only performs the call and posts the reply, so only the earlier "reply" is present
        // yet.
        assertEquals(1, seen.size());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // After the looper idles, both replies have arrived in post order; the throwing callable's
        // reply is null.
        assertEquals(Arrays.asList("reply", "called", null), seen);

        MultiTypeHolder tasks = new MultiTypeHolder(0);
        assertTrue(tasks.target instanceof LinkedList);
        // Synchronized because the tasks add from the executor thread while the test thread reads.
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            int n = i;
            tasks.postTask(() -> {
                order.add(n);
                done.countDown();
            });
        }
        // The pump takes tasks from the payload queue and hands them to the target executor; a
        // daemon thread keeps the JVM from waiting on it if it hangs.
        TaskRunner pump = new TaskRunner();
        pump.payload = tasks;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        pump.target = executor;
        Thread thread = new Thread(pump, "pump");
        thread.setDaemon(true);
        thread.start();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The queue is drained first in, first out.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), order);
        // The pump only stops when its executor refuses a task.
        executor.shutdownNow();
        // This task is refused by the shut-down executor, and that refusal ends the pump thread.
        tasks.postTask(() -> order.add(5));
        thread.join(10000);
        assertFalse(thread.isAlive());
        // obtain returns one shared instance on every call.
        assertSame(MultiTypeHolder.obtain(), MultiTypeHolder.obtain());
    }

    @Test
    public void cleanerTakesQueuedReferencesUntilTheRegistryIsEmpty() throws InterruptedException {
        ReferenceQueue<Object> queue = new ReferenceQueue<>();
        Set<TrackedReference> registry = Collections.synchronizedSet(new HashSet<>());
        // Both references share queue and registry, which the kind 9 cleaner reads.
        TrackedReference first = new TrackedReference(new Object(), queue, registry, this);
        TrackedReference second = new TrackedReference(new Object(), queue, registry, this);
        Thread cleaner = new Thread(new TaskRunner(9, queue, registry));
        cleaner.start();
        // enqueue queues the reference by hand, so the test does not have to wait for garbage
        // collection.
        first.enqueue();
        second.enqueue();
        // The cleaner returns only after the registry empties, so the join ending in time shows
        // both references were removed.
        cleaner.join(10000);
        assertFalse(cleaner.isAlive());
        assertTrue(registry.isEmpty());
    }

    @Test
    public void limitedWorkerRunsTasksHandsFailuresOnAndYieldsAfterSixteen() {
        LinkedList<Runnable> dispatched = new LinkedList<>();
        // The TaskDispatcher only records runnables, and the limit of 1 allows one worker at a
        // time, so the test runs each worker by hand.
        BoundedDispatcher bounded = new BoundedDispatcher(new TaskDispatcher(dispatched::add), 1);
        List<Throwable> failures = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        // Task 3's exception goes to this thread's handler; the finally block puts back the
        // previous one.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> failures.add(e));
        List<Integer> ran = new ArrayList<>();
        try {
            for (int i = 0; i < 20; i++) {
                int n = i;
                bounded.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                    ran.add(n);
                    if (n == 3) {
                        throw new IllegalStateException("task 3");
                    }
                });
            }
            // All twenty tasks share one dispatched worker.
            assertEquals(1, dispatched.size());
            dispatched.removeFirst().run();
            // The worker stops after 16 tasks and dispatches itself again for the remaining 4; the
            // exception thrown by task 3 did not stop it.
            assertEquals(16, ran.size());
            assertEquals(1, dispatched.size());
            // This run drains the last four tasks and dispatches nothing more, as the final
            // isEmpty check shows.
            dispatched.removeFirst().run();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(previous);
        }
        assertEquals(20, ran.size());
        assertEquals(19, (int) ran.get(19));
        assertEquals("task 3", failures.get(0).getMessage());
        assertTrue(dispatched.isEmpty());
    }
}
