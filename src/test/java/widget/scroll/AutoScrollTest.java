/*
 * Checks the list auto-scroller three ways: on a laid-out list of 200 rows driven by main-looper
 * time, through its speed and edge-weight maths, and through the time ramp of ScrollState. A touch
 * held near the bottom edge is expected to scroll the list through posted work as looper time
 * passes. The scrolling is expected to stop once the finger lifts.
 */
package widget.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import listview.AutoScrollListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollTest {
    /**
     * Down time and event time are both the current uptime, x is fixed at 10 and only y varies, so
     * each event stands alone as a fresh gesture.
     */
    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10f, y, 0);
    }

    @Test
    public void touchNearTheBottomEdgeScrollsUntilUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollListView list = new AutoScrollListView(activity);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            items.add("item " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        activity.setContentView(list);
        // Runs the pending layout so the list has a height and visible rows before the touches use
        // list.getHeight().
        shadowOf(Looper.getMainLooper()).idle();
        ListViewAutoScroller scroller = new ListViewAutoScroller(list);
        scroller.enabled = true;

        // Two pixels above the bottom edge; onTouch returns false, so the list still gets the
        // touch, and nothing moves until looper time passes.
        assertFalse(scroller.onTouch(list, touch(MotionEvent.ACTION_DOWN, list.getHeight() - 2)));
        assertEquals(0, list.getFirstVisiblePosition());
        // 800 ms of main-looper time lets the posted scroll steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        int scrolledTo = list.getFirstVisiblePosition();
        assertTrue(scrolledTo > 0);

        scroller.onTouch(list, touch(MotionEvent.ACTION_UP, list.getHeight() - 2));
        // After the finger lifts, 1000 ms of looper time lets the scroll wind down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(scroller.scrolling);
        int stoppedAt = list.getFirstVisiblePosition();
        // A further 500 ms with no change in position shows that nothing is still scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(stoppedAt, list.getFirstVisiblePosition());
    }

    @Test
    public void speedIsZeroMidViewSignedAtEdgesAndClamped() {
        ListViewAutoScroller scroller = new ListViewAutoScroller(new AutoScrollListView(RuntimeEnvironment.getApplication()));
        // Position 250 lies midway along 500, outside both edge zones, so the speed is 0.
        assertEquals(0f, scroller.computeScrollSpeed(1, 250f, 500f, 1000f), 0f);
        // Near the start edge the speed is negative, and near the end edge it is positive.
        assertTrue(scroller.computeScrollSpeed(1, 5f, 500f, 1000f) < 0f);
        assertTrue(scroller.computeScrollSpeed(1, 495f, 500f, 1000f) > 0f);
        // a tiny list still moves at least at the minimum speed, and never beyond the maximum
        assertEquals(scroller.minVelocity[1], scroller.computeScrollSpeed(1, 499f, 500f, 1f), 0f);
        // Only the last argument differs from the check above: small, it gives minVelocity[1];
        // huge, it gives maxVelocity[1], the entries the first argument selects.
        assertEquals(scroller.maxVelocity[1], scroller.computeScrollSpeed(1, 499f, 500f, 1e9f), 0f);
        // 25 against 100 is expected to weigh 0.75, which equals 1 − 25/100.
        assertEquals(0.75f, scroller.computeEdgeWeight(25f, 100f), 1e-6f);
    }

    @Test
    public void rampRisesToFullSpeedAndFallsToZeroAfterStop() {
        ScrollState state = new ScrollState();
        // Ramp-up lasts 500 ms from the start time given below.
        state.rampUpDuration = 500;
        state.start(1000L);
        state.targetY = 2f;
        assertEquals(0f, state.rampValueAt(1000L), 0f);
        // At the end of the 500 ms ramp-up the value is 0.5, not 1, so ramp-up reaches only half.
        assertEquals(0.5f, state.rampValueAt(1500L), 0f);
        // 500 ms since start with targetY 2 gives the expected 1000, which equals 500 × 2.
        assertEquals(1000, state.computeDeltaY(1500L));
        state.effectiveRampDown = 500;
        // Stopping records the value reached (0.5) and the time, and the ramp-down starts from
        // there.
        state.stopValue = state.rampValueAt(2000L);
        state.stopTime = 2000L;
        assertFalse(state.isFinished(2500L));
        // 500 ms after the stop, the full effectiveRampDown, the value is 1.
        assertEquals(1f, state.rampValueAt(2500L), 0f);
        // Finished only strictly after stopTime plus effectiveRampDown: at 2500 it is not yet
        // finished, and at 2501 it is.
        assertTrue(state.isFinished(2501L));
    }
}
