/*
 * Tests that SwitchingCallbackAdapter runs the action picked by its numeric selector on the
 * payload it was built with. The actions covered are encoding timed cues into a collector's track,
 * adding parsed cues to a list builder, forwarding player events to a listener, and updating
 * playback statistics. Each adapter is built fresh for one call, and accept or invoke runs its
 * branch. The tests therefore also fix which selector leads to which behaviour.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsTime;
import app.analytics.PlaybackStats;
import app.collect.ListBuilder;
import app.cues.CueBatch;
import app.engine.FrameCounters;
import app.engine.MetadataChange;
import app.load.LoadTaskInfo;
import app.player.AudioAttributeSet;
import app.player.MediaInfo;
import app.player.PlayerError;
import app.player.PlayerListener;
import app.source.LoadResult;
import app.subtitle.CueSampleCollector;
import collection.ImmutableList;
import j1.TrackOutput;
import mediacommon.TagMetadata;
import player.Player;
import subtitle.TimedCues;
import text.CueBuilder;

@RunWith(RobolectricTestRunner.class)
public class SwitchingCallbackAdapterMediaTest {

    /**
     * Builds a TimedCues holding one cue with only its text set, so the encoded sample carries a
     * single cue whose text can be read back.
     */
    private static TimedCues textCues(String text, long startUs, long durationUs) {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        return new TimedCues(Collections.singletonList(builder.build()), startUs, durationUs);
    }

    @Test
    public void cuesAreEncodedAndOutputFromTheStartTime() throws Exception {
        TrackOutput track = new TrackOutput();
        CueSampleCollector collector = new CueSampleCollector(track);
        // Selector 11 with the collector as payload makes accept encode each TimedCues batch into
        // a collector sample.
        SwitchingCallbackAdapter adapter = new SwitchingCallbackAdapter(11, null, collector);

        adapter.accept(textCues("one", 1_000_000L, 2_000_000L));
        // The start time is raised to 5 s after the first batch. "two" (3 s to 4 s) ends before it
        // and is kept only in the collector, while "three" (4 s to 6 s) still reaches the track,
        // giving track times of 1 s and 4 s.
        collector.outputStartTimeUs = 5_000_000L;
        adapter.accept(textCues("two", 3_000_000L, 1_000_000L));
        adapter.accept(textCues("three", 4_000_000L, 2_000_000L));

        assertEquals(3, collector.samples.size());
        assertEquals(Arrays.asList(1_000_000L, 4_000_000L), track.sampleTimesUs);
        // Sample layout as read back here: the duration as a long, the cue count as an int, one
        // boolean, then the cue text in modified UTF-8.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(track.samples.get(0)));
        assertEquals(2_000_000L, in.readLong());
        assertEquals(1, in.readInt());
        in.readBoolean();
        assertEquals("one", in.readUTF());
    }

    @Test
    public void parsedCuesAreCollected() {
        ListBuilder builder = new ListBuilder();
        TimedCues cues = textCues("x", 0, 1);

        new SwitchingCallbackAdapter(1, null, builder).accept(cues);

        assertEquals(Collections.singletonList(cues), builder.build());
    }

    @Test
    public void playerEventsReachTheListener() {
        List<Object> events = new ArrayList<>();
        // The proxy listener records the first argument of every call it gets, so events lists
        // what each adapter delivered, in call order.
        PlayerListener listener = (PlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PlayerListener.class}, (proxy, method, args) -> events.add(args[0]));
        MediaInfo playerInfo = new MediaInfo("from player", null);
        // The proxy player answers every call with playerInfo, and that is what the MetadataChange
        // case forwards in place of the change object itself.
        Player player = (Player) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Player.class}, (proxy, method, args) -> playerInfo);
        List<Object> values = Arrays.asList(new MediaInfo("title", "artist"), new AudioAttributeSet(2, 1),
                new CueBatch(Collections.emptyList(), 0), new MetadataChange(player),
                new TagMetadata(Collections.emptyList()), ImmutableList.of("cue"));

        // Selectors 14 to 19 each deliver one payload type. The extra call with selector 20 adds
        // no event, since the expected list holds exactly the six values.
        for (int i = 0; i < values.size(); i++) {
            new SwitchingCallbackAdapter(14 + i, null, values.get(i)).invoke(listener);
        }
        new SwitchingCallbackAdapter(20, null, values.get(0)).invoke(listener);

        assertEquals(Arrays.asList(values.get(0), values.get(1), values.get(2), playerInfo, values.get(4),
                values.get(5)), events);
    }

    @Test
    public void playbackStatsFollowErrorsFramesAndLoads() {
        PlaybackStats stats = new PlaybackStats();
        PlayerError error = new PlayerError("decoder", null, 4001);
        FrameCounters counters = new FrameCounters();
        counters.droppedFrames = 2;
        counters.renderedFrames = 30;

        // The error is stored as given, and the two frame-counter deliveries add up: 2 + 2 dropped
        // and 30 + 30 rendered give 4 and 60.
        new SwitchingCallbackAdapter(21, null, error).invoke(stats);
        new SwitchingCallbackAdapter(22, null, counters).invoke(stats);
        new SwitchingCallbackAdapter(22, null, counters).invoke(stats);
        // The five-argument constructor builds a load-error call; the stats take the data type 4
        // from the LoadResult.
        new SwitchingCallbackAdapter(new AnalyticsTime(0, 0), new LoadTaskInfo(100, 5), new LoadResult(4),
                new IOException("load"), false).invoke(stats);

        assertSame(error, stats.lastError);
        assertEquals(4, stats.droppedFrames);
        assertEquals(60, stats.renderedFrames);
        assertEquals(4, stats.dataType);
    }
}
