/*
 * Runs on the handler's looper, so messages are handled one at a time, in the order they were
 * sent. Each message carries a wall-clock time and an elapsed time in its bundle. The handler
 * updates the monitor's shared counters: sessionCount tracks started activities, and its
 * transitions through zero open a session or close it.
 */
package analytics.core;

import analytics.event.ActivityLifecycleMonitor;
import app.core.PushHelper;
import analytics2.Analytics;
import storage.ResolverHolder;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

/**
 * Keeps the app session from the monitor's messages: what 1 (an activity started) opens a new
 * session when none is running and the last one timed out; what 2 (an activity stopped) commits
 * the app-end data when the last started activity stops.
 */
public final class TaskHandler extends Handler {
    private final ActivityLifecycleMonitor monitor;
    public final int kind;

    public TaskHandler(ActivityLifecycleMonitor monitor, Looper looper, int kind) {
        super(looper);
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // A key missing from the bundle reads as 0.
        long time = data.getLong("time");
        long elapsed = data.getLong("elapse_time");
        try {
            if (msg.what == 1) {
                // Only a start that arrives while no activity is counted checks for a timeout;
                // later starts only raise the count.
                if (monitor.sessionCount == 0) {
                    monitor.sessionTimedOut = monitor.isSessionTimeOut();
                    if (monitor.sessionTimedOut) {
                        // A new session begins at this message's elapsed time. That time is also
                        // written, as {"value": elapsed}, to the app-end Uri through the push
                        // helper's resolver holder.
                        monitor.startTime = elapsed;
                        PushHelper adapter = PushHelper.requireInstance();
                        ((ResolverHolder) adapter.holder).write((Uri) ((Analytics) adapter.source).appEndData, new JSONObject().put("value", elapsed));
                    }
                }
                monitor.sessionCount++;
            } else if (msg.what == 2) {
                monitor.stopCount++;
                monitor.lastEventTime = time;
                // The count is decremented before the test. Clamping to 0 keeps an extra stop from
                // leaving it negative: at 0, a stop gives -1, which is reset to 0, and the commit
                // still runs.
                if (--monitor.sessionCount <= 0) {
                    monitor.sessionCount = 0;
                    monitor.commitAppEndData(time, elapsed);
                }
            }
        } catch (Exception e) {
            // Any exception, such as from the JSON put or the write, is logged and the rest of the
            // message is skipped.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }
}
