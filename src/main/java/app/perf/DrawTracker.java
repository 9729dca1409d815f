/*
 * Registers itself on the view's tree observer in its constructor, so creating it starts the
 * watch.
 */
package app.perf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import app.dispatch.TaskRunner;

/**
 * Watches view for its first frame. On that frame the waiting callbacks run, then TaskRunner
 * type 8 marks the state drawn and detaches this listener, since a draw listener cannot be removed
 * while the frame is being drawn.
 */
public final class DrawTracker implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final DrawState state;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean finishing;

    public DrawTracker(View view, DrawState state) {
        this.view = view;
        this.state = state;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public void onDraw() {
        // Frames drawn before the posted removal runs return here, so the callbacks run only once.
        if (finishing) {
            return;
        }
        finishing = true;
        // Callbacks run on the drawing thread, inside the frame.
        for (Runnable callback : state.callbacks) {
            callback.run();
        }
        // Posted at the front of the main queue so the removal comes before other pending
        // messages.
        handler.postAtFrontOfQueue(new TaskRunner(8, this, this));
    }
}
