/*
 * Tests the camera capture-session classes, with SessionState serving both as a repository of
 * sessions and as a metering session config. Sessions sit in the repository's sets, and
 * SessionCloseTask removes a session, notifies the callback and releases it. Open failures arrive
 * through TaggedWrapper.onFailure, a metering config rebuilds its surface on error, and
 * CompleterResolver bridges camera requests to futures.
 */
package camera.session;

import static org.junit.Assert.*;

import android.util.Size;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.adapter.TaggedWrapper;

import cameraconfig.MutableOptions;

import capture.Releasable;
import capture.SessionConfig;
import capture.SurfaceSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;

@RunWith(RobolectricTestRunner.class)
public class CaptureSessionTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Shared callback that appends finished and closed in order, so tests can check how often and
     * in what order each fires.
     */
    private final SessionStateCallback callback = new SessionStateCallback() {
        @Override
        public void onSessionFinished(CaptureSession session) {
            events.add("finished");
        }

        @Override
        public void onClosed(CaptureSession session) {
            events.add("closed");
        }
    };

    /**
     * Repository whose sets are empty and insertion-ordered, so the order of the combined lists is
     * predictable.
     */
    private static SessionState repository() {
        return new SessionState(null, new Object(), new LinkedHashSet<>(), new LinkedHashSet<>(), new LinkedHashSet<>(), null);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void closedSessionLeavesTheRepositoryAndIsReportedOnce() {
        SessionState repository = repository();
        CaptureSession session = new CaptureSession(repository, callback);
        CaptureSession other = new CaptureSession(repository, callback);
        // Only session gets a compat object; other has none.
        session.captureSessionCompat = new Object();
        ((LinkedHashSet<Object>) repository.entries).addAll(Arrays.asList(session, other));
        ((LinkedHashSet<Object>) repository.selectedType).add(session);
        ((LinkedHashSet<Object>) repository.pending).add(other);
        // The combined list is not deduplicated: other appears twice.
        assertEquals(Arrays.asList(session, other, other), repository.getAllItems());

        // Running the close task for session removes it from every set, reports finished then
        // closed, and leaves it RELEASED.
        new SessionCloseTask(session, session, 1).run();
        assertEquals(Arrays.asList(other), repository.copyAsList());
        assertTrue(((LinkedHashSet<Object>) repository.selectedType).isEmpty());
        assertEquals(Arrays.asList("finished", "closed"), events);
        assertSame(SessionStatus.RELEASED, session.state);
        // Another finish for an already released session is ignored, so the callback count stays
        // at two.
        session.onSessionFinished(session);
        assertEquals(2, events.size());

        new SessionCloseTask(other, other, 1).run();
        // Closing other adds only finished, not closed.
        assertEquals(Arrays.asList("finished", "closed", "finished"), events);
    }

    @Test
    public void failedOpenClosesOnlyInClosingStatesAndNotOnCancel() {
        CaptureSession opening = new CaptureSession(repository(), callback);
        opening.state = SessionStatus.OPENING;
        // A failure other than cancellation while OPENING stops the session opener and releases
        // the session.
        new TaggedWrapper(opening, 1).onFailure(new IllegalStateException("open failed"));
        assertTrue(opening.sessionOpener.stopped);
        assertSame(SessionStatus.RELEASED, opening.state);

        CaptureSession cancelled = new CaptureSession(repository(), callback);
        cancelled.state = SessionStatus.OPENING;
        new TaggedWrapper(cancelled, 1).onFailure(new CancellationException());
        // A CancellationException is not treated as a failure, and the state is left as it was.
        assertSame(SessionStatus.OPENING, cancelled.state);

        CaptureSession opened = new CaptureSession(repository(), callback);
        opened.state = SessionStatus.OPENED;
        new TaggedWrapper(opened, 1).onFailure(new IllegalStateException());
        // Failures after the session is OPENED do not close it.
        assertSame(SessionStatus.OPENED, opened.state);
    }

    @Test
    public void meteringSessionConfigHasOneSurfaceAndRebuildsOnError() throws Exception {
        // Metering config built from empty options and a 640x480 size; the remaining arguments are
        // null.
        SessionState metering = new SessionState(null, null, new SessionParameters(new MutableOptions()),
                new Size(640, 480), null, null);
        SessionConfig config = metering.createSession();
        // The built config uses template type 1 and exactly one output, whose surface is the one
        // kept in the lock field.
        assertEquals(1, config.templateType);
        assertEquals(1, config.outputs.size());
        SurfaceSpec surface = (SurfaceSpec) metering.lock;
        assertSame(surface, config.outputs.get(0).surface);
        // The same error listener object is also kept in metadata.
        assertSame(config.errorListener, metering.metadata);

        Releasable first = config.errorListener;
        // The first error builds a new surface and puts a new SessionConfig in pending.
        first.onError();
        Object rebuilt = metering.lock;
        assertNotSame(surface, rebuilt);
        assertTrue(metering.pending instanceof SessionConfig);
        // Raising the error again through the old listener does not rebuild; the surface stays the
        // one just built.
        first.onError();
        assertSame(rebuilt, metering.lock);

        // Closing the surface completes its termination future and makes the underlying Surface
        // invalid.
        surface.close();
        assertTrue(surface.terminationFuture.isDone());
        assertFalse(surface.surface.isValid());
    }

    @Test
    public void repeatingRequestAndSessionUpdateFuturesComplete() throws Exception {
        // Executor that runs each command inline, so each future is complete before get returns.
        CameraImpl camera = new CameraImpl(Runnable::run);
        camera.repeatingRequestAvailable = true;
        // With repeatingRequestAvailable set, selector 0 completes with TRUE; selector 1 completes
        // with 1 and records it as the applied request id.
        assertEquals(Boolean.TRUE, CallbackToFutureAdapter.getFuture(new CompleterResolver(camera, 0)).get());
        assertEquals(1, CallbackToFutureAdapter.getFuture(new CompleterResolver(camera, 1)).get());
        assertEquals(1, camera.appliedRequestId);
        // An executor that rejects every command makes the future fail with an error naming the
        // executor shut-down.
        CameraImpl shutDown = new CameraImpl(command -> {
            throw new RejectedExecutionException();
        });
        try {
            CallbackToFutureAdapter.getFuture(new CompleterResolver(shutDown, 0)).get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage().contains("Camera executor shut down"));
        }
    }
}
