/*
 * Tests TaskRunner, which takes a numeric selector and the work to run. Selector 10 completes a
 * TaskCompletionSource with a Callable's result or failure. Selector 11 closes a
 * BarcodeScannerTask, and selector 12 submits a Runnable to a SerialRunner. Also checks
 * SerialRunner's one-step-at-a-time hand-off, and the default instances and zzg dispatch of the
 * barcode message classes.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import app.barcode.proto.BarcodeDetail;
import app.barcode.proto.GeoPoint;
import app.barcode.proto.Point2;
import app.barcode.proto.ScanOption;
import app.concurrent.SerialRunner;
import app.dispatch.TaskRunner;
import app.tasks.TaskException;
import builders.MessageBuilder;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTasksTest {
    /**
     * Runs the callable synchronously through selector 10, so the returned source is already
     * complete when the test inspects it.
     */
    private static TaskCompletionSource<Object> run(Callable<Object> task) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        new TaskRunner(10, task, source).run();
        return source;
    }

    @Test
    public void taskResultsAndFailuresReachTheCompletionSource() {
        assertEquals("code", run(() -> "code").getTask().getResult());

        // A TaskException thrown by the task reaches the source unchanged.
        TaskException own = new TaskException("no model", null);
        assertSame(own, run(() -> { throw own; }).getTask().getException());

        // Any other exception is wrapped in a new TaskException with a fixed message and the
        // original exception as its cause.
        IllegalStateException cause = new IllegalStateException("boom");
        Exception wrapped = run(() -> { throw cause; }).getTask().getException();
        assertTrue(wrapped instanceof TaskException);
        assertEquals("Internal error has occurred when executing ML Kit tasks", wrapped.getMessage());
        assertSame(cause, wrapped.getCause());
    }

    @Test
    public void detectorIsReleasedOnlyByTheLastClose() {
        AtomicInteger releases = new AtomicInteger();
        zzwp logger = new zzwp();
        // The option flags 1 | 32 come back split into the list [1, 32] in the close event's
        // details.
        BarcodeScannerTask scanner = new BarcodeScannerTask(releases::incrementAndGet, true, logger, 1 | 32);
        // Two active users and an initialized detector mean the first close only lowers the count,
        // so the release callback does not run yet.
        scanner.activeCount.set(2);
        scanner.initialized.set(true);

        TaskCompletionSource<Object> first = new TaskCompletionSource<>();
        new TaskRunner(11, scanner, first).run();
        assertTrue(first.getTask().isSuccessful());
        assertEquals(0, releases.get());
        assertTrue(scanner.initialized.get());

        // The second close brings the count to zero. That runs the release callback once, clears
        // initialized, sets the static released flag and logs a close event with the model type
        // and options.
        new TaskRunner(11, scanner, new TaskCompletionSource<>()).run();
        assertEquals(1, releases.get());
        assertFalse(scanner.initialized.get());
        assertTrue(BarcodeScannerTask.released);
        zzws event = logger.logged.get(0);
        assertEquals(zzrc.ON_DEVICE_BARCODE_CLOSE, event.name);
        assertEquals(zzra.TYPE_THICK, event.details.modelType);
        assertEquals(Arrays.asList(1, 32), event.details.options);

        // More closes than opens break the count.
        assertThrows(IllegalStateException.class, () -> new TaskRunner(11, scanner, new TaskCompletionSource<>()).run());
    }

    @Test
    public void serialQueueRunsTasksInOrderAndChecksOwnership() {
        List<Runnable> pending = new ArrayList<>();
        // The executor only collects runnables, so the test decides when each handed-out step
        // runs.
        SerialRunner runner = new SerialRunner(pending::add);
        List<String> order = new ArrayList<>();
        runner.submit(() -> order.add("a"));
        runner.submit(() -> order.add("b"));
        // Only one step is handed out at a time; each step hands out the next.
        assertEquals(1, pending.size());
        // Running the first step runs "a" and hands out the step for "b", which keeps the pending
        // count at one.
        pending.remove(0).run();
        assertEquals(1, pending.size());
        pending.remove(0).run();
        assertEquals(Arrays.asList("a", "b"), order);
        // Once the queue drains, no thread is marked as running.
        assertNull(runner.runningThread.get());

        // Marking another thread as running makes submitting through selector 12 throw
        // IllegalStateException, and "c" is never added.
        runner.runningThread.set(new Thread());
        assertThrows(IllegalStateException.class, () -> new TaskRunner(12, runner, (Runnable) () -> order.add("c")).run());
        assertEquals(2, order.size());
    }

    @Test
    public void messagesStartFromTheirDefaults() {
        BarcodeDetail detail = BarcodeDetail.getDefaultInstance();
        assertEquals("", detail.getRawValue());
        assertSame(Point2.getDefaultInstance(), detail.getTopLeft());
        assertEquals(1, ScanOption.getDefaultInstance().getKind());
        assertEquals(0.0, GeoPoint.getDefaultInstance().getLatitude(), 0.0);

        // zzg with 6 returns the default instance itself, 4 creates a new BarcodeDetail, and 5
        // returns a builder bound to this default instance.
        assertSame(detail, detail.zzg(6, null, null));
        assertTrue(detail.zzg(4, null, null) instanceof BarcodeDetail);
        assertSame(detail, ((MessageBuilder) detail.zzg(5, null, null)).defaultInstance);

        GeoPoint point = new GeoPoint();
        // zzg(1) reads back a byte that zzg(7) sets to 2 and zzg(2) sets to 0.
        point.zzg(7, null, null);
        assertEquals((byte) 2, point.zzg(1, null, null));
        point.zzg(2, null, null);
        assertEquals((byte) 0, point.zzg(1, null, null));
    }
}
