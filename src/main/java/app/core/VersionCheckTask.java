/*
 * Scheduled job with the fixed id "version_check". It compares the installed version name, read
 * through g_2.a, with the one in the stored registration. When they differ it saves the new name
 * first and then sends an app_version ClientInfoUpdate notification.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.af;
import com.xiaomi.push.gg;
import com.xiaomi.push.gq;
import com.xiaomi.push.hf;
import com.xiaomi.push.service.aj;

import java.util.HashMap;

/**
 * Periodic job: when the app's version name differs from the registered one, stores the new one
 * and tells the push service.
 */
public final class VersionCheckTask extends af.Job {
    /**
     * Must be set before run, since the job takes no constructor arguments.
     */
    public Context context;

    @Override
    public String jobId() {
        return "version_check";
    }

    @Override
    public void run() {
        PushHelper helper = PushHelper.getInstance(context);
        if (!helper.hasRegistration()) {
            return;
        }
        String version = com.xiaomi.push.g_2.a(context, context.getPackageName());
        RegisterInfo info = (RegisterInfo) helper.holder;
        // TextUtils.equals treats two nulls as equal, so a null version read against a null stored
        // name sends nothing.
        if (TextUtils.equals(version, info.versionName)) {
            return;
        }
        // Saved before sending, so a failed send is not retried by the next check.
        helper.updateVersionName(version);
        hf message = new hf().a(aj.a()).b(info.appId).c(gq.ClientInfoUpdate.a_5).d(context.getPackageName());
        message.a_10 = new HashMap<>();
        message.a_10.put("app_version", version);
        ServiceConnector.getInstance(context).sendNotification(message, gg.Notification, false, null);
    }
}
