/*
 * Tests camera shutdown and the surface and image plumbing around it. Cameras from the fake
 * factory queue their work in cameraQueue, so the shutdown test can run release steps one at a
 * time and watch the future. The other tests check that SettableSurface and SurfaceOutputHandle
 * complete their futures. They also check that SwitchingCallbackAdapter forwards or closes images
 * and serves a preview surface request from a Flutter SurfaceProducer.
 */
package app.adapter;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.media.Image;
import android.util.Size;
import android.view.Surface;

import app.camera.CameraRegistry;
import app.camera.ImageAvailableListener;
import app.camera.ImageSource;
import app.plugin.SurfaceProducerCallback;
import app.processing.SettableSurface;
import app.processing.SurfaceOutputHandle;

import camera.CameraFactory;
import camera.CameraPresenceProvider;
import camera.session.CameraImpl;

import com.google.common.util.concurrent.ListenableFuture;

import io.flutter.view.TextureRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class CameraShutdownTest {
    /**
     * Each CameraImpl's executor appends here. Tasks run only when a test polls them, which gives
     * step-by-step control over release.
     */
    private final ArrayDeque<Runnable> cameraQueue = new ArrayDeque<>();

    private final CameraFactory factory = new CameraFactory() {
        @Override
        public void updateCameraIds(List<String> cameraIds) {
        }

        @Override
        public List<String> getAvailableCameraIds() {
            return Arrays.asList("0", "1");
        }

        @Override
        public CameraImpl getCamera(String cameraId) {
            return new CameraImpl(cameraQueue::add);
        }
    };

    @Test
    public void shutdownReleasesEveryCameraBeforeCompleting() {
        CameraRegistry registry = new CameraRegistry(factory);
        // Telling the registry both ids gives it two cameras to release.
        registry.onCameraIdsUpdated(Arrays.asList("0", "1"));
        CameraPresenceProvider presence = new CameraPresenceProvider(factory, null, registry);
        CameraRuntime runtime = new CameraRuntime(presence, registry, Runnable::run);

        // shutdown deactivates presence and moves both cameras to releasingCameras at once. It
        // completes only after each camera's queued release task has run.
        ListenableFuture<Object> shutdown = runtime.shutdown();
        assertFalse(presence.active.get());
        assertTrue(registry.cameras.isEmpty());
        assertEquals(2, registry.releasingCameras.size());
        assertFalse(shutdown.isDone());
        assertFalse(registry.deinitFuture.isDone());

        cameraQueue.poll().run();
        assertFalse(shutdown.isDone());
        cameraQueue.poll().run();
        // After the second task the future completes and the registry clears its deinit completer
        // and future. A second shutdown call then returns an already completed future.
        assertTrue(shutdown.isDone());
        assertNull(registry.deinitCompleter);
        assertNull(registry.deinitFuture);
        assertTrue(runtime.shutdown().isDone());
    }

    @Test
    public void settableAndOutputSurfacesCompleteThroughTheirCompleters() throws Exception {
        SettableSurface settable = new SettableSurface();
        Surface surface = new Surface(new SurfaceTexture(0));
        // Only the first setSurface succeeds; the future keeps that first surface.
        assertTrue(settable.setSurface(surface));
        assertSame(surface, settable.surfaceFuture.get());
        assertFalse(settable.setSurface(surface));

        SurfaceOutputHandle output = new SurfaceOutputHandle();
        assertFalse(output.closeFuture.isDone());
        output.close();
        assertTrue(output.closeFuture.isDone());
    }

    /**
     * A minimal Image that only records whether close was called; getFormat returns a fixed value.
     */
    private static final class FakeImage extends Image {
        boolean closed;

        @Override public int getFormat() { return 256; }
        @Override public int getWidth() { return 1; }
        @Override public int getHeight() { return 1; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return new Plane[0]; }
        @Override public void close() { closed = true; }
    }

    /**
     * Builds an ImageSource that always returns the given image; its other methods do nothing.
     */
    private static ImageSource source(Image image) {
        return new ImageSource() {
            @Override public Image acquireLatestImage() { return image; }
            @Override public Surface getSurface() { return null; }
            @Override public void setOnImageAvailableListener(ImageAvailableListener l, Executor e) { }
            @Override public void close() { }
        };
    }

    @Test
    public void imagesAreCountedAndForwardedOrDiscarded() {
        List<ImageSource> forwarded = new ArrayList<>();
        ForwardingImageSource forwarder = new ForwardingImageSource(forwarded::add);
        ImageSource reader = source(null);
        // With a ForwardingImageSource as target, the reader is counted and passed on to the
        // consumer unchanged.
        new SwitchingCallbackAdapter(forwarder, 2).onImageAvailable(reader);
        assertEquals(1, forwarder.receivedCount);
        assertEquals(Arrays.asList(reader), forwarded);

        FakeImage stray = new FakeImage();
        // With a null target, the adapter acquires the latest image and closes it.
        new SwitchingCallbackAdapter(null, 5).onImageAvailable(source(stray));
        assertTrue(stray.closed);
    }

    @Test
    public void surfaceRequestIsServedFromTheTextureProducer() throws Exception {
        Surface surface = new Surface(new SurfaceTexture(0));
        List<Object> calls = new ArrayList<>();
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            @Override public void setCallback(Callback callback) { calls.add(callback); }
            @Override public void setSize(int width, int height) { calls.add(width + "x" + height); }
            @Override public Surface getSurface() { return surface; }
        };
        PreviewSurfaceRequest request = new PreviewSurfaceRequest(new Size(1280, 720));
        // The fake producer records calls in order. Serving the request must first register a
        // SurfaceProducerCallback, then set the requested 1280x720 size, and finally complete the
        // request with the producer's surface.
        new SwitchingCallbackAdapter(producer, 0).onSurfaceRequested(request);
        assertTrue(calls.get(0) instanceof SurfaceProducerCallback);
        assertEquals("1280x720", calls.get(1));
        assertSame(surface, request.surfaceFuture.get());

        ((SurfaceProducerCallback) calls.get(0)).onSurfaceCleanup();
        // Already invalidated by the cleanup.
        assertFalse(request.invalidate());
    }
}
