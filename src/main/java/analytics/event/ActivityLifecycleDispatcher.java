/*
 * Forwards every Android activity lifecycle callback to the ActivityLifecycleListener objects held
 * in one public set. Callers register a listener by adding it straight to that set. Every override
 * walks the set the same way, with a separate try around each listener's call.
 */
package analytics.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.AnalyticsLog;

import java.util.HashSet;

/**
 * Fans each activity lifecycle callback out to every registered listener. A listener that throws
 * is passed to AnalyticsLog.printStackTrace, and the remaining listeners still run.
 */
public final class ActivityLifecycleDispatcher
implements Application.ActivityLifecycleCallbacks {
    /**
     * Because this is a HashSet, a listener added twice is held only once, and listeners are
     * visited in no defined order. The set must not change while a callback is running. The
     * for-each iterator sits outside the try blocks, so the ConcurrentModificationException it
     * would throw escapes the dispatch.
     */
    public final HashSet<ActivityLifecycleListener> listeners = new HashSet<>();

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedState) {
        for (ActivityLifecycleListener activityLifecycleListener : this.listeners) {
            // Only Exception is caught. An Error thrown by a listener escapes and skips every
            // listener after it in the loop.
            try {
                activityLifecycleListener.onActivityCreated(activity, savedState);
            }
            catch (Exception exception) {
                AnalyticsLog.printStackTrace(exception);
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        for (ActivityLifecycleListener activityLifecycleListener : this.listeners) {
            try {
                activityLifecycleListener.onActivityDestroyed(activity);
            }
            catch (Exception exception) {
                AnalyticsLog.printStackTrace(exception);
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (ActivityLifecycleListener activityLifecycleListener : this.listeners) {
            try {
                activityLifecycleListener.onActivityPaused(activity);
            }
            catch (Exception exception) {
                AnalyticsLog.printStackTrace(exception);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        for (ActivityLifecycleListener activityLifecycleListener : this.listeners) {
            try {
                activityLifecycleListener.onActivityResumed(activity);
            }
            catch (Exception exception) {
                AnalyticsLog.printStackTrace(exception);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityLifecycleListener activityLifecycleListener : this.listeners) {
            try {
                activityLifecycleListener.onActivitySaveInstanceState(activity, outState);
            }
            catch (Exception exception) {
                AnalyticsLog.printStackTrace(exception);
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        for (ActivityLifecycleListener activityLifecycleListener : this.listeners) {
            try {
                activityLifecycleListener.onActivityStarted(activity);
            }
            catch (Exception exception) {
                AnalyticsLog.printStackTrace(exception);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        for (ActivityLifecycleListener activityLifecycleListener : this.listeners) {
            try {
                activityLifecycleListener.onActivityStopped(activity);
            }
            catch (Exception exception) {
                AnalyticsLog.printStackTrace(exception);
            }
        }
    }
}
