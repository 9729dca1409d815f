/*
 * Scrolls a list one animation frame per run and reposts itself, so the loop lasts while the
 * owner's scrolling flag is set. On the first frame after animationScheduled it starts the
 * ScrollState clock, and it cancels a pending touch before moving the list by the state's delta.
 */
package task;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import widget.scroll.ListViewAutoScroller;
import widget.scroll.ScrollState;

/**
 * One auto-scroll animation step (kind 22): scrolls the list by the ramped speed and posts itself
 * for the next frame until the stop ramp ends or the list cannot scroll further.
 */
public final class ScrollTask implements Runnable {
    public final ListViewAutoScroller owner;
    public final int kind;

    public ScrollTask(ListViewAutoScroller owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ListViewAutoScroller scroller = owner;
        if (!scroller.scrolling) {
            return;
        }
        ScrollState state = scroller.scrollState;
        if (scroller.animationScheduled) {
            scroller.animationScheduled = false;
            state.start(AnimationUtils.currentAnimationTimeMillis());
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        // Clearing scrolling without reposting ends the loop.
        if (state.isFinished(now) || !scroller.canScroll()) {
            scroller.scrolling = false;
            return;
        }
        // The touch that started scrolling must not end as a click on an item.
        if (scroller.touchDown) {
            scroller.touchDown = false;
            long time = SystemClock.uptimeMillis();
            // Only the action matters, so the event sits at 0,0; it is recycled once the list has
            // handled it.
            MotionEvent cancel = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            scroller.listView.onTouchEvent(cancel);
            cancel.recycle();
        }
        scroller.touchTarget.scrollListBy(state.computeDeltaY(now));
        // Runs this same task on the next frame, with a fresh time for computeDeltaY.
        scroller.listView.postOnAnimation(this);
    }
}
