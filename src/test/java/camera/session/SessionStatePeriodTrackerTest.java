/*
 * Tests SessionState's period tracking. findMatchingPeriod picks, from a queue of MediaPeriodId
 * entries, the one the player is currently in, using the timeline's periods and ad groups;
 * updatePeriodTimelines maps each queued id to the timeline that holds its period. Players are
 * fixed anonymous stubs, and the shared timeline has p0 with no ad groups and p1 with one ad group
 * at 10 s, both 60 s long.
 */
package camera.session;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.player.MediaInfo;
import collection.ImmutableMap;
import collection.ImmutableList;
import collection.RegularImmutableList;
import player.Player;
import selection.SelectionBuilder;
import source.MediaPeriodId;
import timeline.PeriodWindow;
import timeline.Timeline;

@RunWith(RobolectricTestRunner.class)
public class SessionStatePeriodTrackerTest {

    /**
     * Builds a 60 s period with the given uid and ad group start times in microseconds.
     */
    private static PeriodWindow period(Object uid, long... adGroupTimesUs) {
        PeriodWindow period = new PeriodWindow();
        period.uid = uid;
        period.durationUs = 60_000_000L;
        period.adGroupTimesUs = adGroupTimesUs;
        return period;
    }

    /**
     * Stub player reporting a fixed timeline, period index, position in milliseconds and ad state,
     * with null media info.
     */
    private static Player player(Timeline timeline, int periodIndex, long positionMs, boolean ad, int adGroup, int adIndex) {
        return new Player() {
            @Override public Timeline getCurrentTimeline() { return timeline; }
            @Override public int getCurrentPeriodIndex() { return periodIndex; }
            @Override public boolean isPlayingAd() { return ad; }
            @Override public long getCurrentPosition() { return positionMs; }
            @Override public int getCurrentAdGroupIndex() { return adGroup; }
            @Override public int getCurrentAdIndexInAdGroup() { return adIndex; }
            @Override public MediaInfo getMediaInfo() { return null; }
        };
    }

    private final Timeline timeline = new Timeline(Arrays.asList(period("p0"), period("p1", 10_000_000L)));

    @Test
    public void findsTheQueuedPeriodThePlayerIsIn() {
        // As the assertions use them, the values after the uid are ad group, ad index in the group
        // and next ad group index, with -1 for none.
        MediaPeriodId other = new MediaPeriodId("p0", -1, -1, -1);
        MediaPeriodId beforeAd = new MediaPeriodId("p1", -1, -1, 0);
        MediaPeriodId ad = new MediaPeriodId("p1", 0, 1, -1);
        // The queue puts ad before beforeAd, so a match depends on the ids' fields rather than
        // their position.
        ImmutableList queue = ImmutableList.copyOf(Arrays.asList(other, ad, beforeAd));

        // At 5 s the next ad group of p1 (at 10 s) is group 0.
        assertSame(beforeAd, SessionState.findMatchingPeriod(player(timeline, 1, 5_000, false, -1, -1), queue, null, new PeriodWindow()));
        // While an ad plays, the id with the same ad group 0 and ad index 1 matches.
        assertSame(ad, SessionState.findMatchingPeriod(player(timeline, 1, 0, true, 0, 1), queue, null, new PeriodWindow()));
        // After the ad group no content id with a next group of 0 matches.
        assertNull(SessionState.findMatchingPeriod(player(timeline, 1, 20_000, false, -1, -1), queue, null, new PeriodWindow()));
    }

    @Test
    public void withAnEmptyQueueTheGivenIdIsTried() {
        // With an empty queue the given id is returned only when it fits the player's period: p0
        // at index 0 matches, while p1 at index 1 gives null.
        MediaPeriodId current = new MediaPeriodId("p0", -1, -1, -1);

        assertSame(current, SessionState.findMatchingPeriod(player(timeline, 0, 0, false, -1, -1), RegularImmutableList.EMPTY, current, new PeriodWindow()));
        assertNull(SessionState.findMatchingPeriod(player(timeline, 1, 0, false, -1, -1), RegularImmutableList.EMPTY, current, new PeriodWindow()));
    }

    @Test
    public void updatePeriodTimelinesMapsEachPeriodToItsTimeline() {
        // Previous timeline that holds only the gone period.
        Timeline old = new Timeline(Collections.singletonList(period("gone")));
        MediaPeriodId a = new MediaPeriodId("p0", -1, -1, -1);
        MediaPeriodId b = new MediaPeriodId("p1", -1, -1, 0);
        MediaPeriodId gone = new MediaPeriodId("gone", -1, -1, -1);
        MediaPeriodId unknown = new MediaPeriodId("unknown", -1, -1, -1);
        // Previous mapping holding gone with the old timeline.
        ImmutableMap previous = new SelectionBuilder(1, 2).put(gone, old).build(true);
        // The queue is a, b and unknown, followed by the previous mapping and gone as a separate
        // id; the other arguments are null.
        SessionState state = new SessionState(null, ImmutableList.copyOf(Arrays.asList(a, b, unknown)), previous, gone, null, null);

        // Ids found in the new timeline map to it, gone keeps its old timeline from the previous
        // mapping, and an id found in neither gets no entry.
        state.updatePeriodTimelines(timeline);

        ImmutableMap entries = (ImmutableMap) state.entries;
        assertSame(timeline, entries.get(a));
        assertSame(timeline, entries.get(b));
        assertSame(old, entries.get(gone));
        assertNull(entries.get(unknown));
    }
}
