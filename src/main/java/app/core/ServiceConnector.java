/*
 * Talks to the push service process by starting intents on its package. Each request is built by
 * createServiceIntent, given an action and extras, and then goes through startService. An intent
 * that fails, or is not to be sent now, goes into the pending list; flush drains that list and
 * starts each intent again, and any that fail again are kept once more. The instance is a lazy
 * singleton holding the application context, so one pending list serves the whole process.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.push.gg;
import com.xiaomi.push.hf;
import com.xiaomi.push.hg;
import com.xiaomi.push.service.an;

import java.util.ArrayList;
import java.util.List;

import app.logging.PushLog;

/**
 * Client of the push service, a separate process on the device: every request is an Intent
 * started on the service package. Intents the service did not take are kept and started again
 * by flush.
 */
public final class ServiceConnector {
    public static final String SERVICE_PACKAGE = "com.xiaomi.xmsf";
    /**
     * Created on the first getInstance call; context arguments passed to later calls are ignored.
     */
    static ServiceConnector instance;

    public final Context context;
    private final List<Intent> pending = new ArrayList<>();

    private ServiceConnector(Context context) {
        // Keeps the application context, so the singleton never holds on to an activity passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceConnector getInstance(Context context) {
        // Synchronized so two threads never build two instances with separate pending lists.
        if (instance == null) {
            instance = new ServiceConnector(context);
        }
        return instance;
    }

    /** An intent addressed to the push service, naming this app. */
    public Intent createServiceIntent() {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PACKAGE);
        intent.putExtra("mipush_app_package", context.getPackageName());
        return intent;
    }

    /** Starts the intent on the service; when that fails it is kept for flush. */
    public boolean startService(Intent intent) {
        try {
            ComponentName started = context.startService(intent);
            // Context.startService returns null when no matching service exists; that counts as a
            // failure, just like an exception.
            if (started != null) {
                return true;
            }
        } catch (RuntimeException e) {
            // Runtime exceptions, such as a SecurityException or an IllegalStateException when
            // background starts are refused, are logged and the intent is kept.
            PushLog.warn("could not start the push service: " + e);
        }
        keep(intent);
        return false;
    }

    private void keep(Intent intent) {
        // pending is guarded by its own lock, and every access goes through it.
        synchronized (pending) {
            pending.add(intent);
        }
    }

    /** Starts the kept intents again. */
    public void flush(Context ctx) {
        List<Intent> copy;
        synchronized (pending) {
            // Started from a copy because a failed start adds the intent back to pending.
            // Iterating pending itself would change the list under the loop, and a failing intent
            // would be retried without end.
            copy = new ArrayList<>(pending);
            pending.clear();
        }
        for (Intent intent : copy) {
            startService(intent);
        }
    }

    /** True in the hybrid push mode (push mode 1). */
    public boolean isHybrid() {
        // Any push mode other than 1 counts as not hybrid.
        return android.support.v4.media.session.SdkUtils.getPushMode(context) == 1;
    }

    /** Offline-message pulls are on unless "pull_enabled" is stored false. */
    public boolean isPullEnabled() {
        // Defaults to true when the key was never written.
        return context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getBoolean("pull_enabled", true);
    }

    /** Whether push is paused for this app. */
    public boolean currentState() {
        return PushHelper.getInstance(context).isPaused();
    }

    /** Tells the service to pause or resume push for this app. */
    public boolean applyState(boolean paused) {
        Intent intent = createServiceIntent();
        intent.setAction(paused ? "com.xiaomi.mipush.DISABLE_PUSH" : "com.xiaomi.mipush.ENABLE_PUSH");
        // The app id comes from the stored registration, whose holder is cast to RegisterInfo.
        intent.putExtra("mipush_app_id", ((RegisterInfo) PushHelper.getInstance(context).holder).appId);
        return startService(intent);
    }

    /** Asks the service to clear this app's notifications (notifyId -1: all). */
    public boolean clearNotifications(int notifyId, int notifyType) {
        Intent intent = createServiceIntent();
        intent.setAction("com.xiaomi.mipush.CLEAR_NOTIFICATION");
        intent.putExtra("mipush_notify_id", notifyId);
        intent.putExtra("mipush_notify_type", notifyType);
        return startService(intent);
    }

    /** Sends the register request; envChanged marks a new environment. */
    public boolean register(hg request, boolean envChanged) {
        Intent intent = createServiceIntent();
        intent.setAction("com.xiaomi.mipush.REGISTER_APP");
        intent.putExtra("mipush_app_id", request.appId);
        // The request travels serialized as bytes under mipush_payload.
        intent.putExtra("mipush_payload", request.toBytes());
        intent.putExtra("mipush_env_changed", envChanged);
        return startService(intent);
    }

    /**
     * Sends a message with the given action. A message that needs a registration is not sent
     * before one is held; one not sent now is kept for flush.
     */
    public boolean send(hf message, gg type, boolean encrypt, boolean isRequest, Object meta, boolean requireAck,
                        String pkg, String appId, boolean sendNow, boolean needsRegistration, String action) {
        // Without a registration the message is dropped with false and not kept, so flush will
        // never resend it.
        if (needsRegistration && !PushHelper.getInstance(context).checkInitialized()) {
            return false;
        }
        Intent intent = createServiceIntent();
        intent.setAction(action);
        intent.putExtra("mipush_payload", message.toBytes());
        intent.putExtra("mipush_action_type", type.name());
        intent.putExtra("mipush_app_id", appId);
        intent.putExtra("mipush_target_package", pkg);
        intent.putExtra("mipush_encrypted", encrypt);
        intent.putExtra("mipush_is_request", isRequest);
        intent.putExtra("mipush_require_ack", requireAck);
        if (meta != null) {
            // meta travels as its String.valueOf text; a null meta adds no extra.
            intent.putExtra("mipush_meta", String.valueOf(meta));
        }
        // With sendNow false the intent is parked in pending and false is returned; it goes out on
        // a later flush.
        if (!sendNow) {
            keep(intent);
            return false;
        }
        return startService(intent);
    }

    /** Sends a registered app's notification message to the service. */
    public boolean sendNotification(hf message, gg type, boolean encrypt, Object meta) {
        String appId = ((RegisterInfo) PushHelper.getInstance(context).holder).appId;
        // Fills in the registered app id only when the message has none; the intent's
        // mipush_app_id is the registered id either way.
        if (TextUtils.isEmpty(message.appId)) {
            message.b(appId);
        }
        // Always not a request, with an ack required, sent now and needing a registration, under
        // action an.p.
        return send(message, type, encrypt, false, meta, true, context.getPackageName(), appId, true, true, an.p);
    }
}
