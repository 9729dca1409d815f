/*
 * Runnable that reads the device id through the application context held by PushRegistration,
 * passes it through bc.a and sends the result as a ClientInfoUpdate notification via
 * ServiceConnector. It sends nothing when j_2.d() returns true or when no id is available.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.bc;
import com.xiaomi.push.gg;
import com.xiaomi.push.gq;
import com.xiaomi.push.hf;
import com.xiaomi.push.service.aj;

import java.util.HashMap;

import app.logging.PushLog;

/**
 * Sends the hash of the device id to the push service, where the platform still lets apps read it.
 */
public final class DeviceIdUpdateTask implements Runnable {
    // Why the update was started (1: first registration reuse); only logged.
    public final int reason;

    public DeviceIdUpdateTask(int reason) {
        this.reason = reason;
    }

    @Override
    public void run() {
        // Needs PushRegistration.appContext to be set before this task runs.
        Context context = PushRegistration.appContext;
        if (com.xiaomi.push.j_2.d()) {
            PushLog.info("device id update skipped, reason " + reason);
            return;
        }
        String deviceId = com.xiaomi.push.i.c(context);
        // A null or empty id ends the task without sending.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        hf message = new hf().a(aj.a()).c(gq.ClientInfoUpdate.a_5).d(context.getPackageName());
        message.a_10 = new HashMap<>();
        message.a_10.put("device_id_hash", bc.a(deviceId));
        // sendNotification requires a registration, so before one exists the message is dropped
        // rather than kept.
        ServiceConnector.getInstance(context).sendNotification(message, gg.Notification, false, null);
    }
}
