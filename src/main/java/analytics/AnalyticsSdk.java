/*
 * Entry point for event tracking: a lazily created singleton whose init builds the Analytics
 * store, a task queue with a runner thread, and a delayed flush message. Static methods change
 * shared config (session interval, auto-track bit mask), and each persists the new value through
 * PushHelper's resolver holder as a JSON object with a "value" key. Events and flushes reach the
 * work queue as posted tasks, never run inline. The inherited static disabled flag, set by
 * disableSdk and cleared by enableSdk, gates both tracking and flush scheduling, so init should
 * run before track, flushQueue or the enable path.
 */
package analytics;

import messaging.AnalyticsHandler;

import logging.Logger;

import storage.ResolverHolder;

import app.core.AssembleTask;
import app.core.PushHelper;
import analytics2.UniqueIdStore;

import analytics.event.EventType;

import analytics2.Analytics;
import analytics2.Store;

import dispatch.DispatchRunnable;

import app.dispatch.TaskRunner;

import analytics.module.ModuleManager;

import json.JsonUtils;

import observers.SettingsObserver;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsSdk extends AbstractDataApi {
    /**
     * Volatile so the double-checked locking in getInstance and enableSdk hands other threads a
     * fully constructed object.
     */
    public static volatile AnalyticsSdk instance;

    public JSONObject superProperties;
    public String userId;
    public String loginId;

    public AnalyticsSdk() {
        userId = "";
        loginId = "";
        superProperties = null;
        // config is read by the static methods, so it is shared; a later construction keeps
        // whatever options already exist instead of resetting them.
        if (config == null) {
            config = new CdpConfigOptions();
        }
    }

    /**
     * Accepts 0 to 300000 inclusive (300 s by the log text). For example, 60000 against a current
     * 30000 is stored and persisted, 30000 against 30000 changes nothing, and -1 or 300001 is only
     * logged.
     */
    public static void setSessionIntervalTime(int sessionTime) {
        // Called for its check only; the helper is fetched again below before writing.
        PushHelper.requireInstance();
        if (sessionTime >= 0 && sessionTime <= 300000) {

            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "setSessionInterValTime " + "preSessionTime is " + config.sessionIntervalTime + ", afterSessionTime is " + sessionTime);

            CdpConfigOptions options = config;
            // An equal value is skipped so the persisted setting is not rewritten.
            if (sessionTime != options.sessionIntervalTime) {
                if (sessionTime >= 0 && sessionTime <= 300000) {
                    options.sessionIntervalTime = sessionTime;
                } else {
                    com.bumptech.glide.AnalyticsLog.info("CdpConfigOptions", "SessionIntervalTime:" + sessionTime + " is invalid, session interval time is between 0s and 300s.");
                }
                PushHelper pushHelper = PushHelper.requireInstance();
                // The in-memory value is already updated, so a JSONException here only loses the
                // persisted copy and is logged.
                try {
                    ((ResolverHolder) pushHelper.holder).write((Uri) ((Analytics) pushHelper.source).appEndProperties, new JSONObject().put("value", sessionTime));
                } catch (JSONException e) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                }
            }
        } else {
            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "SessionIntervalTime:" + sessionTime + " is invalid, session interval time is between 10s and 300s.");
        }
    }

    /**
     * Flushes pending events, writes 0 to the events-enable setting, then notifies observers.
     * While the SDK is disabled, track() drops every event and no periodic flush is scheduled.
     */
    public static void disableSdk() {
        com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "Disable CdpSdk.");
        try {
            // Set before the flush so track drops new events at once while the flush still posts,
            // because flushQueue does not look at this flag.
            disabled = true;
            AnalyticsSdk me = getInstance();
            // When SettingsObserver.disableFlag is set, both the flush and the change notification
            // are skipped; the flag is cleared at the end of a run that gets that far, so it
            // affects one call.
            if (!SettingsObserver.disableFlag) {
                me.flushQueue();
            }
            // any registered module entry fails here and is logged below
            Iterator iterator = ModuleManager.getInstance().modules.values().iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw new NullPointerException();
                }
                throw new ClassCastException();
            }
            // Persists 0L under pageCloseProperties; a failure is logged and the method carries on
            // to the notification.
            PushHelper pushHelper = PushHelper.requireInstance();
            try {
                ((ResolverHolder) pushHelper.holder).write((Uri) ((Analytics) pushHelper.source).pageCloseProperties, new JSONObject().put("value", 0L));
            } catch (Exception e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
            // Tells content observers registered on this Uri that the setting changed.
            if (!SettingsObserver.disableFlag) {
                ((Context) me.analytics.context).getContentResolver().notifyChange((Uri) Analytics.getInstance().pageCloseProperties, null);
            }
            SettingsObserver.disableFlag = false;
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Clears the disabled flag so tracking resumes, creates the instance if needed, notifies
     * observers, then schedules the first delayed flush.
     */
    public static void enableSdk() {
        com.bumptech.glide.AnalyticsLog.debug("QDAnalyticsSDK", "Enable CdpSdk");
        try {
            // Cleared first so the disabled check before scheduling the flush below passes.
            disabled = false;
            // any registered module entry fails here and is logged below
            Iterator iterator = ModuleManager.getInstance().modules.values().iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw new NullPointerException();
                }
                throw new ClassCastException();
            }
            if (instance == null) {
                synchronized (AnalyticsSdk.class) {
                    if (instance == null) {
                        instance = new AnalyticsSdk();
                    }
                }
            }
            AnalyticsSdk me = instance;
            // Mirrors disableSdk: a set enableFlag suppresses one notification on the uniqueId Uri
            // and is then cleared.
            if (!SettingsObserver.enableFlag) {
                ((Context) me.analytics.context).getContentResolver().notifyChange((Uri) Analytics.getInstance().uniqueId, null);
            }
            SettingsObserver.enableFlag = false;
            // The Analytics field superProperties holds the message queue whose handler runs the
            // flush.
            AnalyticsMessages messages = (AnalyticsMessages) me.analytics.superProperties;
            try {
                // Returns without scheduling if disabled was set again after it was cleared at the
                // top of this method.
                if (disabled) {
                    return;
                }
                // schedules the next flush after the configured interval
                Message message = Message.obtain();
                message.what = 5;
                AnalyticsHandler handler = messages.handler;
                handler.sendDelayed(message, config.flushInterval);
            } catch (Exception e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Creates the object without calling init, so fields set by init, such as analytics and
     * taskQueue, stay unset until init runs.
     */
    public static AnalyticsSdk getInstance() {
        if (instance == null) {
            synchronized (AnalyticsSdk.class) {
                if (null == instance) {
                    instance = new AnalyticsSdk();
                }
            }
        }
        return instance;
    }

    /**
     * A non-empty loginId wins; otherwise the id comes from the UniqueIdStore, first from its
     * cached value and then from its backing Store. For example, with loginId "" and cachedValue
     * null, read() fills the cache and its result is returned; if read() throws, null is returned.
     */
    public final String getDistinctId() {
        if (TextUtils.isEmpty(loginId)) {
            Analytics analytics = this.analytics;
            UniqueIdStore store;
            // Locking on analytics makes racing callers share one lazily created store.
            synchronized (analytics) {
                if (analytics.uniqueId == null) {
                    analytics.uniqueId = (UniqueIdStore) analytics.createStore("unique_id");
                }
                store = (UniqueIdStore) analytics.uniqueId;
            }
            String cachedId = (String) store.cachedValue;
            // An empty cached id counts as missing and triggers a fresh read.
            if (cachedId != null && !cachedId.isEmpty()) {
                return (String) store.cachedValue;
            }
            try {
                Store source = (Store) store.source;
                // Reads are serialized on the backing Store so the cache is written from one read
                // at a time.
                synchronized (source) {
                    store.cachedValue = (String) ((Store) store.source).read();
                }
            } catch (Exception e) {
                // the id stays unset when it cannot be read
            }
            return (String) store.cachedValue;
        } else {
            return loginId;
        }
    }

    public final void init(Context context, String appKey, CdpConfigOptions configOptions) {
        // A null context stops init at once, before any state is touched.
        if (context == null) {
            throw new IllegalArgumentException("Context对象为null，初始化失败");
        }

        // A second call only logs; config, threads and observers are set up once.
        if (initialized) {
            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "sdk is repeated init");
            return;
        }

        try {
            // The application context is kept, not the caller's, so the SDK does not hold on to an
            // Activity.
            Context appContext = this.context = context.getApplicationContext();
            // The global Analytics singleton is built once here, apart from the per-instance
            // analytics built below with this SDK.
            if (Analytics.instance == null) {
                synchronized (Analytics.class) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(appContext);
                    }
                }
            }

            taskQueue = MultiTypeHolder.obtain();
            TaskRunner runner = new TaskRunner();
            try {
                // If this fails the runner keeps no payload or executor, yet its thread is still
                // started.
                runner.payload = MultiTypeHolder.obtain();
                runner.target = Executors.newFixedThreadPool(1);
            } catch (Exception e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
            taskRunner = runner;
            // The runner runs on its own thread, named TaskQueueThread.
            new Thread(taskRunner, "TaskQueueThread").start();

            // Options are applied before the Logger check and before the per-instance Analytics is
            // built.
            initConfig(configOptions);

            enabled = Logger.isEnabled(context);

            analytics = new Analytics(this.context, this);

            registerContentObservers(this.context);
            registerLifecycleCallbacks(this.context);
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }

        this.appKey = appKey;

        if (!initialized) {
            try {
                AnalyticsMessages messages = (AnalyticsMessages) this.analytics.superProperties;
                try {
                    if (!disabled) {
                        // schedules the first flush after the configured interval
                        Message message = Message.obtain();
                        message.what = 5;
                        AnalyticsHandler handler = messages.handler;
                        handler.sendDelayed(message, config.flushInterval);
                    }
                } catch (Exception e) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                }
            } catch (Exception e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(
                            e);
            }

            // The install event is dispatched to modules only on the first successful pass through
            // init.
            ModuleManager.getInstance().dispatch("qd_analytics_module_appinstall");
            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "Sdk init success");
        }

        initialized = true;
    }

    /**
     * Clears one event type's bits from the mask. With mask 15 and value 4, 15 & 4 == 4, so the
     * mask becomes 4 ^ 15 = 11 and is persisted; with mask 11, 11 & 4 == 0, so it returns without
     * a write.
     */
    public static void disableAutoTrack(EventType eventType) {
        try {
            if (eventType == null) {
                return;
            }

            PushHelper.requireInstance();
            int eventTypeValue = eventType.getEventValue();
            // XOR is used below, so this guard ensures every bit is already set; XOR on an unset
            // bit would set it.
            if ((config.autoTrackEventType & eventTypeValue) != eventTypeValue) {
                return;
            }

            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "disable auto track event type is " + EventType.eventName(eventType));
            CdpConfigOptions options = config;
            if (options.autoTrackEventType != 0) {
                options.autoTrackEventType = eventType.getEventValue() ^ options.autoTrackEventType;
            }

            PushHelper pushHelper = PushHelper.requireInstance();
            int autoTrackEventType = config.autoTrackEventType;
            try {
                ((ResolverHolder) pushHelper.holder).write((Uri) ((Analytics) pushHelper.source).pageViewProperties, new JSONObject().put("value", autoTrackEventType));
            } catch (JSONException e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Adds one event type's bits. With mask 11 and value 4, 11 & 4 == 0, so the mask becomes 11 |
     * 4 = 15 and is persisted; when the bits are already set it returns without a write.
     */
    public static void enableAutoTrack(EventType eventType) {
        try {
            if (eventType == null) {
                return;
            }

            PushHelper.requireInstance();
            int eventTypeValue = eventType.getEventValue();
            if ((config.autoTrackEventType & eventTypeValue) == eventTypeValue) {
                return;
            }

            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "enable auto track event type is " + EventType.eventName(eventType));
            CdpConfigOptions options = config;
            options.autoTrackEventType = eventType.getEventValue() | options.autoTrackEventType;

            PushHelper pushHelper = PushHelper.requireInstance();
            int autoTrackEventType = config.autoTrackEventType;
            try {
                ((ResolverHolder) pushHelper.holder).write((Uri) ((Analytics) pushHelper.source).pageViewProperties, new JSONObject().put("value", autoTrackEventType));
            } catch (JSONException e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Replaces the whole mask; 0 to 15 allows four flag bits, and a mask equal to the current one
     * is neither stored nor persisted.
     */
    public static void setAutoTrackEventType(int autoTrackEventType) {
        try {
            if ((autoTrackEventType < 0) || (autoTrackEventType > 15)) {
                com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "AutoTrackEventType: " + autoTrackEventType + "is invalid, event type is between 0 and 15.");
                return;
            }

            PushHelper.requireInstance();
            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "setAutoTrackEventType, preAutoTrackEventType is " + config.autoTrackEventType + ", afterAutoTrackEventType is " + autoTrackEventType);
            CdpConfigOptions options = config;
            if (autoTrackEventType != options.autoTrackEventType) {
                options.autoTrackEventType = autoTrackEventType;
                PushHelper pushHelper = PushHelper.requireInstance();
                try {
                    ((ResolverHolder) pushHelper.holder).write((Uri) ((Analytics) pushHelper.source).pageViewProperties, new JSONObject().put("value", autoTrackEventType));
                } catch (JSONException e) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                }
            }
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Silently ignored while the SDK is disabled. event must be non-null, because toString() runs
     * outside the try.
     */
    public final void track(String eventName, JSONObject event) {

        // A null eventName is still accepted; it is only concatenated into the log and passed on
        // to the task.
        if (!disabled) {
            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "track eventName: " + eventName + " properties: " + event.toString());
            try {
                // Properties are copied, dates formatted, before being queued, so nothing
                // downstream sees the caller's object.
                JSONObject formattedEvent = JsonUtils.copyFormatted(event);
                // The event is only queued here; assembly happens when the queue runs the task,
                // not in this call.
                taskQueue.postTask(new AssembleTask(this, eventName, formattedEvent, 3));
            } catch (Exception e) {
                com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
        }
    }

    /**
     * Posts a dispatch task without checking disabled, so disableSdk can flush after it has set
     * the flag.
     */
    public final void flushQueue() {
        taskQueue.postTask(
                new DispatchRunnable(
                        this, 18));
    }
}
