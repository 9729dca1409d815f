/*
 * Tests DrawTracker, the kind 13 TaskRunner that delivers a typeface, and threads made by
 * ExecutorThreadConfig. The draw test shows callbacks running on the first onDraw while the drawn
 * state is set only after the main looper runs posted work. The thread test installs a handler
 * before start, so any exception that left the task would be recorded.
 */
package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import app.dispatch.TaskRunner;
import app.executor.ExecutorThreadConfig;
import app.font.FontCallback;
import app.metrics.PushSdkManager;
import app.support.TypefaceRequest;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstDrawTest {
    @Test
    public void firstDrawRunsCallbacksOnceThenMarksDrawnAndDetaches() {
        DrawState state = new DrawState();
        int[] ran = {0};
        state.callbacks.add(() -> ran[0]++);
        DrawTracker tracker = new DrawTracker(new View(RuntimeEnvironment.getApplication()), state);
        tracker.onDraw();
        // The second draw does not run the callbacks again.
        tracker.onDraw();
        assertEquals(1, ran[0]);
        // drawn is still false because it is set by posted work, which the next idle runs.
        assertFalse(state.drawn);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(state.drawn);
        // The first draw also sets the drawCompleted flag on the PushSdkManager singleton.
        assertTrue(PushSdkManager.getInstance().drawCompleted.get());
        assertTrue(state.callbacks.isEmpty());
    }

    @Test
    public void typefaceRunnableHandsTheTypefaceToTheCallback() {
        AtomicReference<Typeface> got = new AtomicReference<>();
        FontCallback callback = new FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                got.set(typeface);
            }
        };
        // Kind 13 hands its third argument to the request's callback during run.
        new TaskRunner(13, new TypefaceRequest(callback), Typeface.DEFAULT_BOLD).run();
        assertSame(Typeface.DEFAULT_BOLD, got.get());
    }

    @Test
    public void executorThreadSwallowsWhatItsTaskThrows() throws InterruptedException {
        AtomicReference<Throwable> escaped = new AtomicReference<>();
        Thread thread = new ExecutorThreadConfig(new Object(), "source", false).newThread(() -> {
            throw new IllegalStateException("task failed");
        });
        thread.setUncaughtExceptionHandler((t, e) -> escaped.set(e));
        thread.start();
        thread.join();
        // Nothing reached the handler, so the thread's own code caught the exception.
        assertNull(escaped.get());
    }
}
