/*
 * Auto-scrolls a ListView while a touch stays near, or is dragged past, its top or bottom edge.
 * onTouch turns each down or move position into a signed speed for each axis via
 * computeScrollSpeed, stores it in scrollState, and starts a ScrollTask once canScroll agrees. Up
 * and cancel go to requestStop, which either clears scrolling or records ramp-down timing. Events
 * are never consumed, and nothing happens until enabled is set.
 */
package widget.scroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import listview.AutoScrollListView;

import task.ScrollTask;

public final class ListViewAutoScroller
implements View.OnTouchListener {
    public final ListView listView;
    public final AutoScrollListView touchTarget;
    /**
     * Starts false, so onTouch ignores all events until a caller sets it.
     */
    public boolean enabled;
    public boolean touchDown;
    public final int mode = 1;
    public boolean scrolling;
    public boolean scrollPosted;
    public boolean animationScheduled;
    public ScrollTask scrollRunnable;
    /**
     * These per-axis arrays use index 0 for x and index 1 for y.
     */
    public final float[] relativeEdge = new float[]{0.0f, 0.0f};
    public final float[] maxEdge = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
    public final float[] relativeVelocity = new float[]{0.0f, 0.0f};
    public final float[] minVelocity = new float[]{0.0f, 0.0f};
    public final float[] maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
    public final int tapDelay;
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final ScrollState scrollState = new ScrollState();
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();

    public ListViewAutoScroller(AutoScrollListView target) {
        ScrollState state = this.scrollState;
        state.startTime = Long.MIN_VALUE;
        state.stopTime = -1L;
        state.deltaTime = 0L;
        this.listView = target;
        // Velocity limits scale with the screen density.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 and casting rounds to a whole number before dividing by 1000. At density 2.0
        // the max is (int)3150.5 / 1000 = 3.15 and the min is (int)630.5 / 1000 = 0.63.
        float maxVelocityValue = (int) (1575.0f * density + 0.5f) / 1000.0f;
        this.maxVelocity[0] = maxVelocityValue;
        this.maxVelocity[1] = maxVelocityValue;
        float minVelocityValue = (int) (density * 315.0f + 0.5f) / 1000.0f;
        this.minVelocity[0] = minVelocityValue;
        this.minVelocity[1] = minVelocityValue;
        this.maxEdge[0] = Float.MAX_VALUE;
        this.maxEdge[1] = Float.MAX_VALUE;
        this.relativeEdge[0] = 0.2f;
        this.relativeEdge[1] = 0.2f;
        this.relativeVelocity[0] = 0.001f;
        this.relativeVelocity[1] = 0.001f;
        // The first start after a down is delayed by this amount.
        this.tapDelay = tapTimeout;
        state.rampUpDuration = 500;
        state.rampDownDuration = 500;
        this.touchTarget = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int action = motionEvent.getActionMasked();
        switch (action) {
            default: {
                break;
            }
            // There is no break here, so a down also runs the move handling and can start
            // scrolling at once.
            case MotionEvent.ACTION_DOWN: {
                this.touchDown = true;
                this.scrollPosted = false;
            }
            case MotionEvent.ACTION_MOVE: {
                float speedX = this.computeScrollSpeed(0, motionEvent.getX(), view.getWidth(), this.listView.getWidth());
                float speedY = this.computeScrollSpeed(1, motionEvent.getY(), view.getHeight(), this.listView.getHeight());
                ScrollState scrollState = this.scrollState;
                scrollState.targetX = speedX;
                scrollState.targetY = speedY;
                // Scrolling starts at most once until requestStop clears scrolling. When it does
                // not start, the targets above are still refreshed.
                if (this.scrolling || !this.canScroll()) {
                    break;
                }
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new ScrollTask(this, 22);
                }
                this.scrolling = true;
                this.animationScheduled = true;
                // The first start after a down is posted with tapDelay. A later start in the same
                // gesture, or a zero delay, runs the task right away.
                if (!this.scrollPosted && this.tapDelay > 0) {
                    this.listView.postOnAnimationDelayed(this.scrollRunnable, this.tapDelay);
                } else {
                    this.scrollRunnable.run();
                }
                this.scrollPosted = true;
                break;
            }
            case MotionEvent.ACTION_UP: 
            case MotionEvent.ACTION_CANCEL: {
                this.requestStop();
            }
        }
        // Returning false lets the view's own touch handling see every event.
        return false;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public final float computeScrollSpeed(int axis, float coordinate, float size, float targetSize) {
        // The edge zone is 20% of size, capped by maxEdge, which is unbounded by default. A 500
        // px view gives a 100 px zone.
        float edgeSize = ListViewAutoScroller.clamp(this.relativeEdge[axis] * size, 0.0f, this.maxEdge[axis]);
        float leadingWeight = this.computeEdgeWeight(coordinate, edgeSize);
        // The difference is trailing minus leading weight. For a 500 px view, a 100 px zone and y
        // = 30, leading is 0.7 and trailing is 0, giving -0.7. The interpolator turns this into
        // -0.49, the negative sign pointing toward the top.
        float difference = this.computeEdgeWeight(size - coordinate, edgeSize) - leadingWeight;
        float weight;
        if (difference < 0.0f) {
            weight = -this.interpolator.getInterpolation(-difference);
            weight = ListViewAutoScroller.clamp(weight, -1.0f, 1.0f);
        } else if (difference > 0.0f) {
            weight = this.interpolator.getInterpolation(difference);
            weight = ListViewAutoScroller.clamp(weight, -1.0f, 1.0f);
        } else {
            return 0.0f;
        }
        if (weight == 0.0f) {
            return 0.0f;
        }
        float axisRelativeVelocity = this.relativeVelocity[axis];
        float axisMinVelocity = this.minVelocity[axis];
        float axisMaxVelocity = this.maxVelocity[axis];
        float targetVelocity = axisRelativeVelocity * targetSize;
        // The magnitude is clamped into [min, max] and then the sign is restored. Continuing the
        // example with a 500 px list at density 1, 0.49 × 0.5 = 0.245 is raised to the min of
        // 0.315, so the method returns -0.315.
        if (weight > 0.0f) {
            return ListViewAutoScroller.clamp(weight * targetVelocity, axisMinVelocity, axisMaxVelocity);
        }
        return -ListViewAutoScroller.clamp(-weight * targetVelocity, axisMinVelocity, axisMaxVelocity);
    }

    public final float computeEdgeWeight(float coordinate, float edgeSize) {
        // A zero edge size returns 0 before the division below.
        if (edgeSize == 0.0f) {
            return 0.0f;
        }
        switch (this.mode) {
            case 0:
            case 1: {
                // Inside the zone the weight falls linearly from 1 at the edge to 0 at edgeSize;
                // 30 px into a 100 px zone gives 0.7. A negative coordinate, meaning past the
                // edge, keeps full weight only while scrolling is already running.
                if (coordinate < edgeSize) {
                    if (coordinate >= 0.0f) {
                        return 1.0f - coordinate / edgeSize;
                    }
                    if (this.scrolling && this.mode == 1) {
                        return 1.0f;
                    }
                }
                return 0.0f;
            }
            case 2: {
                if (coordinate < 0.0f) {
                    return coordinate / -edgeSize;
                }
                return 0.0f;
            }
        }
        return 0.0f;
    }

    public final void requestStop() {
        // While animationScheduled is set, the call only clears scrolling and leaves the ramp
        // fields alone.
        if (this.animationScheduled) {
            this.scrolling = false;
            return;
        }
        ScrollState scrollState = this.scrollState;
        long now = AnimationUtils.currentAnimationTimeMillis();
        // elapsed is held to [0, rampDownDuration]. For example, 700 ms since start with a 500 ms cap
        // gives 500.
        int sinceStart = (int) (now - scrollState.startTime);
        int rampDownDuration = scrollState.rampDownDuration;
        int elapsed = 0;
        if (sinceStart > rampDownDuration) {
            elapsed = rampDownDuration;
        } else if (sinceStart >= 0) {
            elapsed = sinceStart;
        }
        // stopValue holds rampValueAt at this instant and stopTime marks it, so the ramp-down
        // starts from the current value.
        scrollState.effectiveRampDown = elapsed;
        scrollState.stopValue = scrollState.rampValueAt(now);
        scrollState.stopTime = now;
    }

    public final boolean canScroll() {
        float targetY = this.scrollState.targetY;
        // This takes the sign of targetY. A zero target gives 0 / 0 = NaN, which casts to 0, so
        // there is no scroll. Only the y axis is checked.
        int direction = (int)(targetY / Math.abs(targetY));
        if (direction == 0) {
            return false;
        }
        AutoScrollListView target = this.touchTarget;
        int count = target.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = target.getChildCount();
        int firstVisiblePosition = target.getFirstVisiblePosition();
        // Scrolling down is possible if items lie past the last visible child or that child's
        // bottom is below the view. Scrolling up mirrors this using the first child.
        if (direction > 0) {
            return firstVisiblePosition + childCount < count || target.getChildAt(childCount - 1).getBottom() > target.getHeight();
        }
        if (direction < 0) {
            return firstVisiblePosition > 0 || target.getChildAt(0).getTop() < 0;
        }
        return false;
    }
}
