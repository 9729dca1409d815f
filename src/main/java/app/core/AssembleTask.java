/*
 * A single Runnable type whose kind field picks one of several unrelated jobs. Kind 0 parses a
 * platform push token and saves it in shared preferences, and kind 1 runs a Callable and posts its
 * result to a Handler. Kinds 2 and 3 send an analytics track event, kind 4 records page properties
 * for an Activity, and any other kind updates a notification. The untyped owner, payload and
 * target fields are cast differently for each kind, so the constructor's kind must match the
 * objects passed in, or run() throws ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiaomi.push.ax;

import analytics.AbstractDataApi;
import analytics.AnalyticsSdk;
import analytics.EventType;
import analytics.event.ActivityPageTracker;
import analytics.model.TrackEvent;
import analytics2.Analytics;
import app.dispatch.TaskRunner;
import app.function.ValueConsumer;
import app.logging.PushLog;
import app.util.DeviceUtils;
import analytics.page.PageHistory;
import notification.NotificationController;
import view.EventDispatcher;

import org.json.JSONObject;

import java.util.concurrent.Callable;

public final class AssembleTask implements Runnable {
    // Selects which of the tasks in run() is performed.
    public final int kind;
    public Object owner;
    public Object payload;
    public Object target;

    /**
     * Leaves owner, payload and target null. They must be assigned before run(), because
     * postCallResult casts and uses all three.
     */
    public AssembleTask() {
        this.kind = 1;
    }

    /**
     * General form: the caller's kind decides how run() interprets the three objects.
     */
    public AssembleTask(Object owner, Object payload, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Kind 4: the tracker is the owner, the properties are the payload and the activity is the
     * target.
     */
    public AssembleTask(Activity activity, ActivityPageTracker tracker, JSONObject properties) {
        this.kind = 4;
        this.owner = tracker;
        this.payload = properties;
        this.target = activity;
    }

    /**
     * Kind 0: the raw token string is the payload, the context is the target and the platform is
     * the owner.
     */
    public AssembleTask(String payload, Context target, PushPlatform owner) {
        this.kind = 0;
        this.payload = payload;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 4 takes the default branch. There, owner must be a
        // NotificationController, and payload and target must both be Notifications.
        switch (kind) {
            default:
                ((NotificationController) owner).notifier.update((Notification) payload, (Notification) target);
                return;
            case 0:
                this.onTokenReceived();
                return;
            case 1:
                this.postCallResult();
                return;
            case 2:
                // Case 2 dispatches synchronously with properties, case 3 asynchronously with
                // extraProperties. Both skip dispatch while disabled and swallow every exception.
                try {
                    TrackEvent trackEvent = new TrackEvent();
                    trackEvent.name = (String) payload;
                    trackEvent.type = EventType.TRACK;
                    trackEvent.async = false;
                    // Case 2 fills properties, while case 3 fills extraProperties and marks the
                    // event async.
                    trackEvent.properties = (JSONObject) target;
                    Analytics analytics = ((AbstractDataApi) owner).analytics;
                    // Throws NullPointerException early when analytics is null; the outer catch
                    // handles it.
                    analytics.getClass();
                    AnalyticsSdk sdk = AnalyticsSdk.instance;
                    // The static disabled flag is read when the task runs, not when it is built,
                    // so disabling analytics after posting still stops the dispatch.
                    if (!AbstractDataApi.disabled) {
                        try {
                            ((EventDispatcher) analytics.appStartProperties).dispatch(trackEvent);
                        } catch (Exception e) {
                            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                        }
                    }
                    return;
                } catch (Exception exception) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(exception);
                    return;
                }
            case 3:
                try {
                    TrackEvent trackEvent = new TrackEvent();
                    trackEvent.name = (String) payload;
                    trackEvent.type = EventType.TRACK;
                    trackEvent.async = true;
                    trackEvent.extraProperties = (JSONObject) target;
                    Analytics analytics = ((AnalyticsSdk) owner).analytics;
                    if (!AbstractDataApi.disabled) {
                        try {
                            ((EventDispatcher) analytics.appStartProperties).dispatch(trackEvent);
                        } catch (Exception e) {
                            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                        }
                    }
                    return;
                } catch (Exception exception) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(exception);
                    return;
                }
            case 4:
                String referrer;
                boolean isReferrerEmpty;
                try {
                    referrer = PageHistory.previousUrl;
                    // Any failure while reading the previous page URL ends the task before the
                    // properties are touched.
                    isReferrerEmpty = TextUtils.isEmpty(referrer);
                } catch (Exception e) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                    return;
                }
                JSONObject properties = (JSONObject) payload;
                try {
                    // The referrer is written into the caller's own payload object, so the caller
                    // sees the change; an empty or null referrer adds nothing.
                    if (!isReferrerEmpty) {
                        properties.put("referrer", referrer);
                    }
                    ActivityPageTracker tracker = (ActivityPageTracker) owner;
                    Activity activity = (Activity) target;
                    try {
                        JSONObject pageProperties = new JSONObject();
                        DeviceUtils.copyFormatted(properties, pageProperties);
                        // elapsedRealtime counts from boot and is not moved by wall-clock changes,
                        // so durations measured from this start_time stay consistent.
                        pageProperties.put("start_time", SystemClock.elapsedRealtime());
                        // The entry is keyed by the activity's hashCode, so running again for the
                        // same activity replaces its earlier page properties.
                        tracker.pageProperties.put(activity.hashCode(), pageProperties);
                    } catch (Exception e) {
                        com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                    }
                } catch (Exception e) {
                    com.bumptech.glide.AnalyticsLog.printStackTrace(e);
                }
                return;
        }
    }

    /**
     * Any exception from the Callable is swallowed and leaves result null, so the consumer gets
     * null on failure. The consumer is wrapped in a TaskRunner built with 14 and posted, so it
     * runs on the Handler's thread instead of the calling one.
     */
    private void postCallResult() {
        Object result = null;
        try {
            result = ((Callable) this.payload).call();
        } catch (Exception ignored) {
        }
        Handler handler = (Handler) this.owner;
        TaskRunner task = new TaskRunner(14, (ValueConsumer) this.target, result);
        handler.post(task);
    }

    private void onTokenReceived() {
        // A null or empty payload returns at once, without touching preferences or syncing.
        if (TextUtils.isEmpty((String) this.payload)) {
            return;
        }

        // The payload holds "~"-separated parts; the token is the one prefixed with "token:".
        String token = "";
        // Only the first part starting with "token:" is used, and everything after its first colon
        // is kept. For example, "a~token:ab:c~x" gives "ab:c". A part of just "token:" gives an
        // empty token, which is rejected below.
        for (String part : ((String) this.payload).split("~")) {
            if (!TextUtils.isEmpty(part) && part.startsWith("token:")) {
                token = part.substring(part.indexOf(":") + 1);
                break;
            }
        }

        if (TextUtils.isEmpty(token)) {
            PushLog.info("ASSEMBLE_PUSH : receive incorrect token");
            return;
        }

        PushLog.info("ASSEMBLE_PUSH : receive correct token");
        Context context = (Context) this.target;
        PushPlatform platform = (PushPlatform) this.owner;
        // Holding the AssembleTokenStore class lock stops two token tasks that run at once from
        // interleaving their preference edits.
        synchronized (AssembleTokenStore.class) {
            String key = AssembleTokenStore.getTokenKey(platform);
            if (TextUtils.isEmpty(key)) {
                PushLog.info("ASSEMBLE_PUSH : can not find the key of token used in sp file");
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, token);
                // Records which registration ID was current when this token was saved.
                editor.putString("last_check_token", ((RegisterInfo) PushHelper.getInstance(context).holder).regId);
                // Only FTOS and FCM also store a version, under the token key plus "_version". If
                // the reflective lookup returns null, 0 is stored.
                if (platform == PushPlatform.ASSEMBLE_PUSH_FTOS || platform == PushPlatform.ASSEMBLE_PUSH_FCM) {
                    key = AssembleTokenStore.getTokenKey(platform) + "_version";
                    Integer versionCode = (Integer) ax.a("com.xiaomi.assemble.control.AssembleConstants", "ASSEMBLE_VERSION_CODE");
                    editor.putInt(key, versionCode != null ? versionCode.intValue() : 0);
                }

                editor.putString("syncingToken", "");
                com.xiaomi.push.p_2.a(editor);
                PushLog.info("ASSEMBLE_PUSH : update sp file success!");
            }
        }
        // Runs even when no preference key was found, since it sits outside the else branch.
        AssembleTokenStore.syncToken((Context) this.target);
    }
}
