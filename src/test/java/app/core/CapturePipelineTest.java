/*
 * Tests DispatchHolder built as a capture pipeline from a CaptureConfig, a 640x480 size, camera
 * characteristics and a virtual-camera flag. Construction makes a CaptureStage as the quaternary
 * payload and a CaptureInput as the secondary payload. It picks output formats from the config,
 * creates readers and surfaces, and wires the input's request and error edges to the stage.
 * bindCaptureListeners then ends the surfaces and closes the readers. A config without an unpacker
 * option fails construction with a message naming the target.
 */
package app.core;

import static org.junit.Assert.*;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Looper;
import android.util.Size;

import camera.CaptureConfig;
import camera.FormatOptions;
import camera.UseCaseOptions;

import camerainternal.TargetOptions;

import cameraconfig.MutableOptions;

import capture.CaptureStage;
import capture.NodeHolder;
import capture.SimpleImageReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import pipeline.CaptureInput;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CapturePipelineTest {
    /**
     * Every pipeline needs an unpacker option; this one sets template type 2 on the builder it is
     * given.
     */
    private static MutableOptions options() {
        MutableOptions options = new MutableOptions();
        options.insertOption(UseCaseOptions.OPTION_UNPACKER, (config, builder) -> builder.templateType = 2);
        return options;
    }

    private static DispatchHolder pipeline(MutableOptions options, boolean virtualCamera) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        return new DispatchHolder(new CaptureConfig(options), new Size(640, 480), characteristics, virtualCamera);
    }

    @Test
    public void setUpWiresReadersSurfacesAndEdgesAndBindingClosesThem() {
        DispatchHolder holder = pipeline(options(), false);
        CaptureStage node = (CaptureStage) holder.quaternaryPayload;
        CaptureInput input = (CaptureInput) holder.secondaryPayload;
        assertSame(input, node.input);
        // With default options the input gets the single format 256, one surface and no secondary
        // surface.
        assertEquals(Arrays.asList(256), input.outputFormats);
        assertNotNull(input.surface.surface);
        assertEquals(256, input.surface.format);
        assertNull(input.secondarySurface);
        assertNotNull(node.primaryReader);

        Object request = new Object();
        // The request edge stores the request on the stage; the error edge then clears it and
        // records the error.
        input.requestEdge.accept(request);
        assertSame(request, node.currentRequest);
        input.errorEdge.accept("failed");
        assertNull(node.currentRequest);
        assertEquals("failed", node.lastError);

        // The surface's termination future completes at once, but the reader is closed by a task
        // posted to the main looper, hence the idle before the check.
        holder.bindCaptureListeners();
        assertTrue(input.surface.terminationFuture.isDone());
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(node.primaryReader.isClosed());
    }

    @Test
    public void formatChoiceFollowsDualOutputThenBufferThenImageFormat() {
        MutableOptions dual = options();
        // Dual output is checked first and yields two formats, 32 then 256, plus a secondary
        // surface.
        dual.insertOption(FormatOptions.OPTION_DUAL_OUTPUT, 1);
        CaptureInput dualInput = (CaptureInput) pipeline(dual, false).secondaryPayload;
        assertEquals(Arrays.asList(32, 256), dualInput.outputFormats);
        assertNotNull(dualInput.secondarySurface);
        MutableOptions raw = options();
        // An image format of 32 or 4101 is used as given.
        raw.insertOption(FormatOptions.OPTION_IMAGE_FORMAT, 32);
        assertEquals(Arrays.asList(32), ((CaptureInput) pipeline(raw, true).secondaryPayload).outputFormats);
        MutableOptions ultraHdr = options();
        ultraHdr.insertOption(FormatOptions.OPTION_IMAGE_FORMAT, 4101);
        assertEquals(Arrays.asList(4101), ((CaptureInput) pipeline(ultraHdr, true).secondaryPayload).outputFormats);
        MutableOptions buffer = options();
        buffer.insertOption(FormatOptions.OPTION_IMAGE_FORMAT, 32);
        // A buffer format overrides the image format.
        buffer.insertOption(CaptureConfig.OPTION_BUFFER_FORMAT, 35);
        assertEquals(Arrays.asList(35), ((CaptureInput) pipeline(buffer, true).secondaryPayload).outputFormats);
        MutableOptions other = options();
        // An image format outside the cases above falls back to 256.
        other.insertOption(FormatOptions.OPTION_IMAGE_FORMAT, 1);
        assertEquals(Arrays.asList(256), ((CaptureInput) pipeline(other, true).secondaryPayload).outputFormats);
    }

    private static void assertResultReachesNode(CaptureStage node, NodeHolder reader) {
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
        // Clearing lastResult first makes sure the assert sees the result delivered by this
        // reader's callback and not an earlier one.
        node.lastResult = null;
        ((SimpleImageReader) reader.reader).captureCallback.onCaptureCompleted(result);
        assertSame(result, node.lastResult);
    }

    @Test
    public void captureResultsOfEachReaderReachTheNode() {
        CaptureStage single = (CaptureStage) pipeline(options(), false).quaternaryPayload;
        assertResultReachesNode(single, single.primaryReader);
        MutableOptions dual = options();
        dual.insertOption(FormatOptions.OPTION_DUAL_OUTPUT, 1);
        CaptureStage both = (CaptureStage) pipeline(dual, false).quaternaryPayload;
        assertResultReachesNode(both, both.primaryReader);
        // With dual output, both readers forward completed results to the same stage.
        assertResultReachesNode(both, both.secondaryReader);
    }

    @Test
    public void missingUnpackerNamesTheTarget() {
        MutableOptions options = new MutableOptions();
        // Only the target name is set, so the error message can name the target that lacks an
        // unpacker.
        options.insertOption(TargetOptions.OPTION_TARGET_NAME, "ImageCapture-1");
        try {
            pipeline(options, false);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Implementation is missing option unpacker for ImageCapture-1", e.getMessage());
        }
    }
}
