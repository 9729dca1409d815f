/*
 * Tests PushHelper as a camera zoom controller over a 4000x3000 active array with a maximum
 * digital zoom of 8. setZoomRatio computes a centred crop, adds it to capture options and holds a
 * completer that finishes only when a capture result reports that same crop. A newer ratio, or
 * resetZoom, fails the pending completer with a CameraOperationException. Futures come from
 * CallbackToFutureAdapter so each completer can be kept, and capture results are built by
 * attaching a CaptureRequest to a Robolectric TotalCaptureResult.
 */
package app.core;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import app.adapter.CameraOperationException;
import app.adapter.CaptureOptionsBuilder;

import camera.compat.CharacteristicsReader;

import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {
    private PushHelper zoom;

    @Before
    public void setUp() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = org.robolectric.Shadows.shadowOf(characteristics);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        zoom = new PushHelper(new CharacteristicsReader(characteristics));
    }

    private static ListenableFuture<Object> future(AtomicReference<Completer<Object>> completer) {
        // getFuture runs the resolver at once, so completer.get() is already set when this
        // returns.
        return CallbackToFutureAdapter.getFuture((Resolver<Object>) c -> {
            completer.set(c);
            return "zoom";
        });
    }

    private static TotalCaptureResult resultWithCrop(Rect crop) throws Exception {
        CaptureRequest.Builder builder = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0",
                Collections.emptySet());
        // Only the crop region is set, since that is the value the zoom compares against its own
        // crop.
        builder.set(CaptureRequest.SCALER_CROP_REGION, crop);
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
        // The request is attached to the result through reflection on mRequest; setting only this
        // field is enough for onCaptureResult to see the crop.
        Field request = android.hardware.camera2.CaptureResult.class.getDeclaredField("mRequest");
        request.setAccessible(true);
        request.set(result, builder.build());
        return result;
    }

    @Test
    public void zoomCropsTheCentreAndCompletesOnAMatchingResult() throws Exception {
        AtomicReference<Completer<Object>> completer = new AtomicReference<>();
        ListenableFuture<Object> done = future(completer);
        zoom.setZoomRatio(2f, completer.get());
        // Ratio 2 halves each side to 2000x1500, centred: left = (4000-2000)/2 = 1000 and top =
        // (3000-1500)/2 = 750.
        assertEquals(new Rect(1000, 750, 3000, 2250), zoom.getCropSensorRegion());
        CaptureOptionsBuilder options = new CaptureOptionsBuilder();
        zoom.addRequestOption(options);
        assertEquals(new Rect(1000, 750, 3000, 2250), options.getOption(CaptureRequest.SCALER_CROP_REGION));

        // A result with the full array is not the requested crop, so the future stays pending; the
        // matching crop then completes it with null.
        zoom.onCaptureResult(resultWithCrop(new Rect(0, 0, 4000, 3000)));
        assertFalse(done.isDone());
        zoom.onCaptureResult(resultWithCrop(new Rect(1000, 750, 3000, 2250)));
        assertTrue(done.isDone());
        assertNull(done.get());
        // Max zoom comes from the characteristics, and min is 1.
        assertEquals(8f, zoom.getMaxZoom(), 0f);
        assertEquals(1f, zoom.getMinZoom(), 0f);
    }

    @Test
    public void newRatioFailsThePendingZoomAndResetClearsTheCrop() throws Exception {
        AtomicReference<Completer<Object>> first = new AtomicReference<>();
        ListenableFuture<Object> firstDone = future(first);
        zoom.setZoomRatio(4f, first.get());
        // At ratio 4 the crop is 1000x750, so left = (4000-1000)/2 = 1500 and top = (3000-750)/2 =
        // 1125.
        assertEquals(new Rect(1500, 1125, 2500, 1875), zoom.getCropSensorRegion());
        AtomicReference<Completer<Object>> second = new AtomicReference<>();
        ListenableFuture<Object> secondDone = future(second);
        zoom.setZoomRatio(2f, second.get());
        // The new ratio fails the ratio-4 future that is still pending.
        assertFailed(firstDone, "There is a new zoomRatio being set");

        zoom.resetZoom();
        assertFailed(secondDone, "Camera is not active.");
        // After reset the crop region reads as the full active array, yet no crop option is
        // written into requests.
        assertEquals(new Rect(0, 0, 4000, 3000), zoom.getCropSensorRegion());
        CaptureOptionsBuilder options = new CaptureOptionsBuilder();
        zoom.addRequestOption(options);
        assertNull(options.getOption(CaptureRequest.SCALER_CROP_REGION));
    }

    /**
     * get must throw an ExecutionException whose cause is a CameraOperationException with exactly
     * this message; a successful get reaches fail(), whose error passes straight through the
     * catch.
     */
    private static void assertFailed(ListenableFuture<Object> future, String message) throws Exception {
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof CameraOperationException);
            assertEquals(message, e.getCause().getMessage());
        }
    }
}
