package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import datasource.SourceInputStream;
import extractor.PeekingInput;
import hls.PeriodCallback;
import hls.SampleStreamWrapper;
import hls.StreamingPeriod;
import loading.ContinuousLoader;
import loading.TrackGroupList;
import manifest.Manifest;
import manifestsource.ManifestMediaSource;
import mediacommon.MediaTrackGroup;
import mediacommon.ParseFailure;
import mediacommon.TagMetadata;
import timesync.TimeSyncClient;

@RunWith(RobolectricTestRunner.class)
public class TaggedWrapperMediaTest {

    @After
    public void resetTimeSync() {
        TimeSyncClient.initialized = false;
        TimeSyncClient.offsetMs = 0;
    }

    /** An ID3v2.4 tag with one TIT2 text frame. */
    private static byte[] id3Tag(String title) {
        byte[] text = ("\u0003" + title).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        int size = 10 + text.length;
        tag.write(new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) size}, 0, 10);
        tag.write(new byte[] {'T', 'I', 'T', '2', 0, 0, 0, (byte) text.length, 0, 0}, 0, 10);
        tag.write(text, 0, text.length);
        return tag.toByteArray();
    }

    /** An MPEG-1 layer III frame header (128 kbit/s, 44.1 kHz). */
    private static final byte[] MPEG_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0, 0, 0, 0, 0};

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    @Test
    public void id3PeekSearchesForTheTagAndPeeksJustPastIt() throws Exception {
        byte[] tag = id3Tag("Song");
        byte[] data = concat(new byte[] {1, 2, 3}, tag, MPEG_HEADER);
        PeekingInput input = new PeekingInput(data);

        TagMetadata metadata = new TaggedWrapper(21).parseId3Tag(input, (v, a, b, c, d) -> true, 5);

        assertEquals("TIT2", metadata.entries.get(0).id);
        assertEquals("Song", metadata.entries.get(0).text);
        assertEquals(tag.length, input.peekBufferPosition);
        byte[] first = new byte[1];
        input.read(first, 0, 1);
        assertEquals(1, first[0]);
        assertNull(new TaggedWrapper(21).parseId3Tag(new PeekingInput(data), (v, a, b, c, d) -> true, 2));
    }

    @Test
    public void singleEventCueTimeline() {
        List<String> cues = Collections.singletonList("cue");
        TaggedWrapper timeline = new TaggedWrapper(cues, 1);

        assertEquals(1, timeline.getEventTimeCount());
        assertEquals(0, timeline.getNextEventTimeIndex(-5));
        assertEquals(-1, timeline.getNextEventTimeIndex(0));
        assertEquals(0L, timeline.getEventTime(0));
        assertSame(cues, timeline.getCues(0));
        assertTrue(timeline.getCues(-1).isEmpty());
    }

    private static final class PeriodRecorder implements PeriodCallback {
        final List<Object> continued = new ArrayList<>();
        final List<StreamingPeriod> prepared = new ArrayList<>();

        @Override
        public void onContinueLoadingRequested(ContinuousLoader loader) {
            continued.add(loader);
        }

        @Override
        public void onPeriodPrepared(StreamingPeriod period) {
            prepared.add(period);
        }
    }

    @Test
    public void hlsPeriodIsPreparedWhenItsLastWrapperIs() {
        MediaTrackGroup video = new MediaTrackGroup("video");
        MediaTrackGroup audio = new MediaTrackGroup("audio");
        MediaTrackGroup text = new MediaTrackGroup("text");
        SampleStreamWrapper first = new SampleStreamWrapper();
        first.trackGroups = new TrackGroupList(new MediaTrackGroup[] {video, audio});
        SampleStreamWrapper second = new SampleStreamWrapper();
        second.trackGroups = new TrackGroupList(new MediaTrackGroup[] {text});
        PeriodRecorder callback = new PeriodRecorder();
        StreamingPeriod period = new StreamingPeriod(callback, Arrays.asList(first, second));
        TaggedWrapper wrapper = new TaggedWrapper(period, 3);

        wrapper.onContinueLoadingRequested(first);
        wrapper.finishPrepare();
        assertTrue(callback.prepared.isEmpty());
        wrapper.finishPrepare();

        assertEquals(Collections.singletonList(period), callback.continued);
        assertEquals(Collections.singletonList(period), callback.prepared);
        assertEquals(3, period.trackGroups.length);
        assertSame(video, period.trackGroups.get(0));
        assertSame(text, period.trackGroups.get(2));
    }

    private static SourceInputStream stream(String xml) {
        return new SourceInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void smoothStreamingManifestIsParsed() throws Exception {
        String xml = "<SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\" Duration=\"60000000\">"
                + "<StreamIndex Type=\"video\" Name=\"v\" Url=\"QualityLevels({bitrate})/Fragments(video={start time})\">"
                + "<QualityLevel Bitrate=\"500000\"/><QualityLevel Bitrate=\"1000000\"/>"
                + "<c t=\"0\" d=\"20000000\" r=\"2\"/><c d=\"20000000\"/></StreamIndex></SmoothStreamingMedia>";

        Manifest manifest = (Manifest) new TaggedWrapper(18).parseXml(Uri.parse("file:///media/video.ism/Manifest"), stream(xml));

        assertEquals(2, manifest.majorVersion);
        assertEquals(10_000_000L, manifest.timescale);
        assertFalse(manifest.isLive);
        Manifest.StreamElement video = manifest.streamElements.get(0);
        assertEquals("video", video.type);
        assertEquals(2, video.bitrates.length);
        assertEquals(Arrays.toString(new long[] {0, 20_000_000L, 40_000_000L}), Arrays.toString(video.chunkStartTimes));
    }

    @Test
    public void malformedManifestBecomesAParseFailure() {
        try {
            new TaggedWrapper(18).parseXml(Uri.parse("file:///media/video.ism/Manifest"), stream("<SmoothStreamingMedia MajorVersion=\"2\""));
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ParseFailure);
            assertTrue(e.getCause() instanceof org.xmlpull.v1.XmlPullParserException);
        }
    }

    @Test
    public void dashTimeSyncUsesTheSyncedOffsetOnlyOnceInitialized() {
        ManifestMediaSource source = new ManifestMediaSource();
        new TaggedWrapper(source, 2).syncTimestamp();
        assertEquals(-9223372036854775807L, source.elapsedRealtimeOffsetMs);
        assertTrue(source.refreshScheduled);

        TimeSyncClient.offsetMs = 1_700_000_000_000L;
        TimeSyncClient.initialized = true;
        new TaggedWrapper(source, 2).syncTimestamp();

        assertEquals(1_700_000_000_000L, source.elapsedRealtimeOffsetMs);
        assertTrue(source.nowUnixTimeMs >= 1_700_000_000_000L);
    }
}
