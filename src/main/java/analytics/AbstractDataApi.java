/*
 * Base for the SDK entry object: initConfig corrects a config and keeps it in a static field
 * shared by every instance, autoTrack hands events to the task queue, and the two register methods
 * hook activity lifecycle and content-change callbacks into the app. Several methods cast this to
 * AnalyticsSdk, so the concrete subclass must be an AnalyticsSdk. Call initConfig before anything
 * reads config or serverUrl, because it is what fills them in here.
 */
package analytics;

import analytics2.Analytics;
import app.core.AssembleTask;
import app.runtime.TaggedHolder;
import json.JsonUtils;
import app.dispatch.TaskRunner;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import collector.ActivityInfoCollector;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AbstractDataApi {
    public static boolean initialized;

    /**
     * Fixes the given options in place and then logs them. The object passed in is the one kept in
     * the static config, so later changes the caller makes to it are seen by every reader.
     */
    public final void initConfig(CdpConfigOptions config) {
        AbstractDataApi.config = config;
        com.bumptech.glide.AnalyticsLog.enabled = config.logEnabled;
        String serverUrl = config.serverUrl;
        ((AnalyticsSdk) this).serverUrl = serverUrl;
        // Reset out-of-range values to their defaults
        int flushInterval = config.flushInterval;
        // An out-of-range interval such as -1 or 700000 becomes 5000, the smaller of the two
        // constants, which matches the constructor default.
        if (flushInterval < 0 || flushInterval > 600000) {
            config.flushInterval = Math.min(600000, 5000);
        }
        int flushBulkSize = config.flushBulkSize;
        // Any value outside 0..1000 falls back to 100.
        if (flushBulkSize < 0 || flushBulkSize > 1000) {
            config.flushBulkSize = Math.min(100, 1000);
        }
        int sendBulkSize = config.sendBulkSize;
        // The accepted range here is 20..100, so 10 or 150 becomes 50.
        if (sendBulkSize < 20 || sendBulkSize > 100) {
            config.sendBulkSize = Math.min(50, 100);
        }
        int sessionIntervalTime = config.sessionIntervalTime;
        // An out-of-range session interval is reset to 0, not to a nonzero default.
        if (sessionIntervalTime < 0 || sessionIntervalTime > 300000) {
            config.sessionIntervalTime = 0;
        }
        // Only a lower bound is enforced: anything under 16777216 becomes 33554432, while larger
        // values are kept however big they are.
        if (config.maxCacheSize < 16777216L) {
            config.maxCacheSize = Math.max(16777216L, 33554432L);
        }
        // Reads the static field, which now holds the corrected object.
        com.bumptech.glide.AnalyticsLog.debug("AbstractCdpDataAPI", "initConfig: " + AbstractDataApi.config.toString());
    }

    /**
     * Queues an event for assembly. properties must be non-null because toString is called on it
     * before the try; failures from the copy or the post are only logged.
     */
    public final void autoTrack(String eventName, JSONObject properties) {
        com.bumptech.glide.AnalyticsLog.info("AbstractCdpDataAPI", com.huawei.hms.aaid.utils.StringBuilders.of("auto track eventName: ", eventName, " properties: ").append(properties.toString()).toString());
        try {
            // The queued task gets the result of JsonUtils.copy rather than the caller's object.
            properties = JsonUtils.copy(properties);
            this.taskQueue.postTask(new AssembleTask(this, eventName, properties, 2));
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Wires the tracking listeners and then registers the shared dispatcher with the Application.
     * context must be an Application; otherwise the cast throws and the exception is only logged.
     */
    public final void registerLifecycleCallbacks(Context context) {
        try {
            Application application = (Application) context;
            analytics.event.ActivityLifecycleMonitor appStartTrackMonitor = new analytics.event.ActivityLifecycleMonitor((AnalyticsSdk) this);
            // Lazy, double-checked creation of the holder whose value is the
            // ActivityLifecycleDispatcher. The same check repeats before each later use, so only
            // the first check can create it.
            if (TaggedHolder.instance == null) {
                synchronized (TaggedHolder.class) {
                    if (TaggedHolder.instance == null) {
                        TaggedHolder.instance = new TaggedHolder(0);
                    }
                }
            }
            ((analytics.event.ActivityLifecycleDispatcher) TaggedHolder.instance.value).listeners.add(appStartTrackMonitor);
            analytics.event.ActivityPageTracker pageOpenTrackMonitor = new analytics.event.ActivityPageTracker();
            if (TaggedHolder.instance == null) {
                synchronized (TaggedHolder.class) {
                    if (TaggedHolder.instance == null) {
                        TaggedHolder.instance = new TaggedHolder(0);
                    }
                }
            }
            ((analytics.event.ActivityLifecycleDispatcher) TaggedHolder.instance.value).listeners.add(pageOpenTrackMonitor);
            convert.LogInterceptor eventLogManager = new convert.LogInterceptor();
            // This is a static list, so calling the method again adds the same kinds of listener a
            // second time.
            ArrayList listeners = registry.ActivityListeners.listeners;
            listeners.add(eventLogManager);
            ActivityInfoCollector activityInfoCollector = new ActivityInfoCollector();
            listeners.add(activityInfoCollector);
            if (TaggedHolder.instance == null) {
                synchronized (TaggedHolder.class) {
                    if (TaggedHolder.instance == null) {
                        TaggedHolder.instance = new TaggedHolder(0);
                    }
                }
            }
            // Registered last, after all listeners are in place, so the first callbacks already
            // reach them. If an earlier step throws, the listeners already added stay and the
            // dispatcher is not registered.
            application.registerActivityLifecycleCallbacks((analytics.event.ActivityLifecycleDispatcher) TaggedHolder.instance.value);
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Registers one observer, whose Handler is bound to the main Looper, for four URIs from
     * Analytics.getInstance(). Passing true means changes under each URI's descendants notify it
     * too. Unlike the other methods, exceptions here reach the caller.
     */
    public static void registerContentObservers(Context context) {
        observers.SettingsObserver observer = new observers.SettingsObserver(new Handler(Looper.getMainLooper()));
        ContentResolver resolver = context.getContentResolver();
        Analytics uris = Analytics.getInstance();
        resolver.registerContentObserver((Uri) uris.appEndProperties, true, observer);
        resolver.registerContentObserver((Uri) uris.pageViewProperties, true, observer);
        resolver.registerContentObserver((Uri) uris.pageCloseProperties, true, observer);
        resolver.registerContentObserver((Uri) uris.uniqueId, true, observer);
    }

    public String serverUrl;
    public TaskRunner taskRunner;
    public Context context;
    public String appKey;
    public String deviceId;
    public MultiTypeHolder taskQueue;

    public Analytics analytics;
    /**
     * Static, so one configuration is shared by all instances; initConfig sets it.
     */
    public static CdpConfigOptions config;

    public static boolean disabled;
    public static boolean enabled;
}
