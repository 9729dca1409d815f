/*
 * Tests feature-group resolution and the use-case config helpers reached through TaggedWrapper.
 * The fixed features are HDR dynamic range, a 60 fps range and the JPEG_R image format. Camera
 * support is given as a CameraDetails set. Other tests cover use-case conflicts, rejecting two
 * frame-rate features, equality by value for resolution info, the stream-sharing builder, and how
 * outputs and scored items are sorted.
 */
package app.adapter;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.view.Surface;
import android.util.Size;

import camerafeatures.FeatureGroup;

import cameraconfig.CameraDetails;
import cameraconfig.CaptureType;
import cameraconfig.MutableOptions;
import cameraconfig.UseCaseSettings;

import camerainternal.TargetOptions;

import feature.GroupableFeature;

import featureresolution.FeatureConflict;
import featureresolution.SupportedResolution;
import featureresolution.UnsupportedResolution;

import featuretypes.FeatureKind;

import capture.SurfaceEntry;
import capture.SurfaceSpec;

import sorting.SurfaceSorter;

import util.sort.PriorityComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import streamsharing.StreamSharingCase;
import streamsharing.StreamSharingConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FeatureGroupTest {
    private static final GroupableFeature HDR = new GroupableFeature(FeatureKind.DYNAMIC_RANGE, "HLG10");
    private static final GroupableFeature FPS60 = new GroupableFeature(FeatureKind.FPS_RANGE, 60);
    private static final GroupableFeature JPEG_R = new GroupableFeature(FeatureKind.IMAGE_FORMAT, 4101);

    @Test
    public void resolutionKeepsTheHighestPriorityFeaturesThatFitTogether() {
        // The camera supports HDR and FPS60 but not JPEG_R.
        CameraDetails camera = new CameraDetails(new HashSet<>(Arrays.asList(HDR, FPS60)));
        SessionSetup setup = new SessionSetup(Arrays.<CameraUseCase>asList(new PreviewUseCase()), new HashSet<>());
        TaggedWrapper resolver = new TaggedWrapper(camera, 3);
        // Preferred features are passed in priority order. When both are supported, both stay in
        // the group.
        SupportedResolution all = (SupportedResolution) resolver.resolveFeatureGroup(setup,
                new ArrayList<>(Arrays.asList(HDR, FPS60)), 0, Collections.emptyList());
        assertEquals(new HashSet<>(Arrays.asList(HDR, FPS60)), all.featureGroup.features);

        // The unsupported JPEG_R is dropped while HDR is kept.
        SupportedResolution withoutJpegR = (SupportedResolution) resolver.resolveFeatureGroup(setup,
                new ArrayList<>(Arrays.asList(JPEG_R, HDR)), 0, Collections.emptyList());
        assertEquals(Collections.singleton(HDR), withoutJpegR.featureGroup.features);

        // When JPEG_R is required by the session rather than only preferred, resolution gives the
        // UnsupportedResolution singleton.
        SessionSetup required = new SessionSetup(Arrays.<CameraUseCase>asList(new PreviewUseCase()),
                new HashSet<>(Collections.singleton(JPEG_R)));
        assertSame(UnsupportedResolution.INSTANCE, resolver.resolveFeatureGroup(required,
                new ArrayList<>(Collections.singletonList(HDR)), 0, Collections.emptyList()));
    }

    @Test
    public void conflictsNameTheMissingUseCases() throws Exception {
        List<Object> stillOnly = Arrays.asList(new StillCaptureUseCase());
        // FPS60 with only a still-capture use case needs a Preview or VideoCapture. JPEG_R needs
        // ImageCapture, so it conflicts with preview alone but not with still capture.
        FeatureConflict conflict = TaggedWrapper.findFeatureConflict(FPS60, stillOnly);
        assertEquals("Preview or VideoCapture", conflict.requiredUseCases);
        assertNull(TaggedWrapper.findFeatureConflict(JPEG_R, stillOnly));
        assertEquals("ImageCapture", TaggedWrapper.findFeatureConflict(JPEG_R, Arrays.asList(new PreviewUseCase())).requiredUseCases);
        SessionSetup setup = new SessionSetup(Arrays.<CameraUseCase>asList(new PreviewUseCase()), new HashSet<>());
        Set<Object> twoRates = new HashSet<>(Arrays.asList(FPS60, new GroupableFeature(FeatureKind.FPS_RANGE, 30)));
        try {
            // Two FPS_RANGE features in one group are rejected, and the message names the feature
            // kind.
            com.bumptech.glide.Assertions.checkFeatureGroup(new CameraDetails(twoRates), setup, new FeatureGroup(twoRates));
            fail();
        } catch (camerainternal.UnsupportedConfigException expected) {
            assertTrue(expected.getMessage().contains("FPS_RANGE"));
        }
    }

    @Test
    public void resolutionInfoWrappersCompareByValue() {
        // Size, crop rect and rotation all take part in equality. Equal objects must also share a
        // hashCode, and a different rotation alone makes them unequal.
        TaggedWrapper a = new TaggedWrapper(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        TaggedWrapper b = new TaggedWrapper(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        TaggedWrapper c = new TaggedWrapper(new Size(640, 480), new Rect(0, 0, 640, 480), 0);
        assertEquals(a, a);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, c);
    }

    @Test
    public void streamSharingBuilderSetsTargetCaptureTypeAndName() {
        MutableOptions options = new MutableOptions();
        // Building from MutableOptions fills in the target class, the capture type, and a target
        // name made of the canonical class name plus "-".
        TaggedWrapper builder = new TaggedWrapper(options);
        assertSame(StreamSharingCase.class, options.retrieveOption(TargetOptions.OPTION_TARGET_CLASS, null));
        assertSame(CaptureType.STREAM_SHARING, options.retrieveOption(UseCaseSettings.OPTION_CAPTURE_TYPE, null));
        assertTrue(options.retrieveOption(TargetOptions.OPTION_TARGET_NAME, "").startsWith(StreamSharingCase.class.getCanonicalName() + "-"));
        UseCaseSettings config = builder.toSessionConfig();
        assertTrue(config instanceof StreamSharingConfig);

        MutableOptions foreign = new MutableOptions();
        foreign.insertOption(TargetOptions.OPTION_TARGET_CLASS, String.class);
        // A target class other than StreamSharingCase makes the constructor throw
        // IllegalArgumentException.
        try {
            new TaggedWrapper(foreign);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Invalid target class"));
        }
    }

    /**
     * Builds a SurfaceEntry with a null surface whose container class is the given one; only that
     * class is varied between outputs.
     */
    private static SurfaceEntry output(Class<?> containerClass) {
        SurfaceSpec surface = new SurfaceSpec((Surface) null);
        surface.containerClass = containerClass;
        return new SurfaceEntry(surface, Mode.DEFAULT, -1);
    }

    @Test
    public void outputsSortPreviewAndSharingFirstEncoderLastAndOtherModesByScore() {
        SurfaceEntry encoder = output(MediaCodec.class);
        SurfaceEntry other = output(String.class);
        SurfaceEntry preview = output(PreviewUseCase.class);
        SurfaceEntry sharing = output(StreamSharingCase.class);
        List<SurfaceEntry> outputs = new ArrayList<>(Arrays.asList(encoder, other, preview, sharing));
        // Expected order: preview first, then stream sharing, then other classes, with the
        // MediaCodec encoder last.
        outputs.sort(new PriorityComparator(new SurfaceSorter(), 0));
        assertEquals(Arrays.asList(preview, sharing, other, encoder), outputs);
        List<String> items = new ArrayList<>(Arrays.asList("b", "ccc", "aa"));
        // Scoring each string by its length, this comparator puts the longest first, giving "ccc",
        // "aa", "b".
        items.sort(new PriorityComparator((scoring.Scorer) item -> ((String) item).length(), 1));
        assertEquals(Arrays.asList("ccc", "aa", "b"), items);
    }
}
