/*
 * Tracks the app's foreground and background transitions and the persisted app-end record that
 * session handling reads. onActivityStarted and onActivityStopped each post a message (what 1 for
 * a start, 2 for a stop) to a TaskHandler running on a dedicated HandlerThread; the message
 * carries both wall-clock time and elapsed realtime. isSessionTimeOut reads the stored JSON record
 * from the superProperties URI and compares the gap since its event_time with the configured
 * session interval. commitAppEndData rebuilds that record from startTime and writes it back. The
 * two methods cross-share URIs: the start time goes through appEndData and the full record through
 * superProperties.
 */
package analytics.event;

import analytics.AbstractDataApi;
import analytics.AnalyticsSdk;

import analytics.core.TaskHandler;

import analytics2.Analytics;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.util.LocalizedDateFormatter;

import com.bumptech.glide.AnalyticsLog;

import java.util.HashSet;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.PushHelper;
import storage.ResolverHolder;

public final class ActivityLifecycleMonitor implements ActivityLifecycleListener {
    public final AnalyticsSdk sdk;
    public TaskHandler handler;
    public final PushHelper dbAdapter;
    public int sessionCount;
    public int stopCount;
    public long lastEventTime;
    public boolean sessionTimedOut;
    public final JSONObject appEndData = new JSONObject();
    /**
     * Boxed hash codes of activities that have been started and not yet stopped; repeated starts
     * and unmatched stops are ignored because of this set.
     */
    public final HashSet startedActivityHashes = new HashSet();
    /**
     * Elapsed-realtime start of the app; 0 means not loaded yet, so both methods below lazily fill
     * it from storage.
     */
    public long startTime = 0L;

    public ActivityLifecycleMonitor(AnalyticsSdk sdk) {
        this.lastEventTime = 0L;
        this.sessionTimedOut = false;
        this.sdk = sdk;
        this.dbAdapter = PushHelper.requireInstance();
        try {
            // The thread is started before getLooper is called; if anything here fails, handler
            // stays null, and the later obtainMessage calls throw inside their own try blocks, so
            // no message is sent.
            HandlerThread thread = new HandlerThread("CdpActivityLifeCycleMonitorThread");
            thread.start();
            this.handler = new TaskHandler(this, thread.getLooper(), 3);
        } catch (Exception e) {
            AnalyticsLog.printStackTrace(e);
        }
    }

    /**
     * Returns true when the time since the last stored app-end event exceeds
     * AbstractDataApi.config.sessionIntervalTime. If no record is stored, lastEndTime stays 0, so
     * the gap equals the current epoch milliseconds and the session counts as timed out.
     */
    public boolean isSessionTimeOut() {
        long currentTimeMillis = System.currentTimeMillis();
        long realInterval;
        long lastEndTime = 0L;
        try {
            AnalyticsLog.debug("ActivityLifecycleCallbacks", "isSessionTimeOut getAppEndData");
            PushHelper current = PushHelper.requireInstance();
            String data;
            try {
                String[] values = ((ResolverHolder) current.holder).query((Uri) ((Analytics) current.source).superProperties);
                if (values != null && values.length > 0) {
                    data = values[0];
                } else {
                    data = "";
                }
            } catch (Exception e) {
                AnalyticsLog.printStackTrace(e);
                data = "";
            }
            if (!TextUtils.isEmpty(data)) {
                JSONObject json = new JSONObject(data);
                lastEndTime = json.optLong("event_time");
                AnalyticsLog.info("ActivityLifecycleCallbacks", "last app end time: " + lastEndTime + ", mStartTime: " + startTime);
                // Only the first call with an unloaded startTime adopts the stored app_start_time
                // and persists it under appEndData for commitAppEndData to read.
                if (this.startTime == 0) {
                    long storedStartTime = json.optLong("app_start_time");
                    this.startTime = storedStartTime;
                    PushHelper adapter = this.dbAdapter;
                    // The field keeps the stored value even when it is not positive; only the
                    // persisted copy falls back to the current elapsed realtime.
                    if (storedStartTime <= 0) {
                        storedStartTime = SystemClock.elapsedRealtime();
                    }
                    try {
                        ((ResolverHolder) adapter.holder).write((Uri) ((Analytics) adapter.source).appEndData, new JSONObject().put("value", storedStartTime));
                    } catch (Exception e) {
                        AnalyticsLog.printStackTrace(e);
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsLog.printStackTrace(e);
        }
        // Math.abs keeps a clock set backwards from producing a negative gap.
        realInterval = Math.abs(currentTimeMillis - lastEndTime);
        AnalyticsSdk.getInstance();
        long configInterval = AbstractDataApi.config.sessionIntervalTime;
        StringBuilder sb = new StringBuilder("real interval time is ");
        sb.append(realInterval);
        sb.append(", config interval time is ");
        sb.append(configInterval);
        AnalyticsLog.debug("ActivityLifecycleCallbacks", sb.toString());
        // Strictly greater: with a last end at 1,000,000, now 1,030,000 and an interval of 30,000,
        // the gap is 30,000 and the result is false.
        return realInterval > configInterval;
    }

    /**
     * eventTime is wall-clock time, while elapsedTime must be elapsed realtime, because it is
     * subtracted from startTime, which holds that clock.
     */
    public void commitAppEndData(long eventTime, long elapsedTime) {
        long start;
        try {
            if (this.startTime == 0) {
                PushHelper current = PushHelper.requireInstance();
                long parsed;
                try {
                    String[] values = ((ResolverHolder) current.holder).query((Uri) ((Analytics) current.source).appEndData);
                    if (values != null && values.length > 0) {
                        // A non-numeric stored value throws here and falls back to 0, leaving
                        // startTime unknown.
                        parsed = Long.parseLong(values[0]);
                    } else {
                        parsed = 0L;
                    }
                } catch (Exception e) {
                    AnalyticsLog.printStackTrace(e);
                    parsed = 0L;
                }
                this.startTime = parsed;
            }
            start = this.startTime;
        } catch (Exception e) {
            AnalyticsLog.printStackTrace(e);
            return;
        }
        try {
            if (start != 0) {
                Locale locale = LocalizedDateFormatter.DEFAULT_LOCALE;
                // Example: start 5,000 and elapsedTime 65,000 give dr = 60,000.
                long duration = elapsedTime - start;
                // Durations outside the range of one day are stored as 0
                this.appEndData.put("dr", duration >= 0L && duration <= 86400000L ? duration : 0L);
            } else {
                // appEndData is a reused field, so an older dr is removed rather than written
                // again when the start is unknown.
                this.appEndData.remove("dr");
            }
            this.appEndData.put("app_start_time", this.startTime);
            this.appEndData.put("event_time", eventTime);
            PushHelper adapter = this.dbAdapter;
            String value = this.appEndData.toString();
            try {
                AnalyticsLog.info("DbAdapter", "commitAppEndData: " + value);
                ((ResolverHolder) adapter.holder).write((Uri) ((Analytics) adapter.source).superProperties, new JSONObject().put("value", value));
            } catch (JSONException e) {
                AnalyticsLog.printStackTrace(e);
            }
        } catch (Exception e) {
            AnalyticsLog.printStackTrace(e);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A null activity always posts a start message, because it cannot be recorded in the set.
        if ((activity != null ? !startedActivityHashes.contains(activity.hashCode()) : true)) {
            if (activity != null) {
                this.startedActivityHashes.add(activity.hashCode());
            }
            try {
                Message message = this.handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putLong("time", System.currentTimeMillis());
                bundle.putLong("elapse_time", SystemClock.elapsedRealtime());
                message.what = 1;
                message.setData(bundle);
                this.handler.sendMessage(message);
            } catch (Exception e) {
                AnalyticsLog.printStackTrace(e);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only activities recorded as started produce a stop message; a null activity never does.
        if ((activity != null ? startedActivityHashes.contains(activity.hashCode()) : false)) {
            if (activity != null) {
                this.startedActivityHashes.remove(activity.hashCode());
            }
            try {
                Message message = this.handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putLong("time", System.currentTimeMillis());
                bundle.putLong("elapse_time", SystemClock.elapsedRealtime());
                message.what = 2;
                message.setData(bundle);
                this.handler.sendMessage(message);
            } catch (Exception e) {
                AnalyticsLog.printStackTrace(e);
            }
        }
    }
}
