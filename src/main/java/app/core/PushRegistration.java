/*
 * Collects the static steps a registration run calls, each taking one Context. They reset the
 * stored registered flag in "mipush_extra", forward waiting vendor tokens, queue delayed report
 * uploads on the af scheduler, and set up DispatchHolder with the current push mode. appContext is
 * the shared state those runs read.
 */
package app.core;

import android.content.Context;

import com.xiaomi.push.af;
import com.xiaomi.push.p_2;

import app.report.ClientReportManager;
import app.report.EventUploadTask;
import app.report.PerfUploadTask;

/**
 * Process-wide state and steps of the push registration that TaskRunner type 5 runs.
 */
public final class PushRegistration {
    // The application context the registration runs with; set before TaskRunner type 5 runs.
    public static volatile Context appContext;

    /** Throws NullPointerException naming the missing value. */
    public static void requireValue(Object value, String name) {
        if (value == null) {
            // The message names the parameter: the name "context" gives "context must not be
            // null".
            throw new NullPointerException(name + " must not be null");
        }
    }

    /** Marks the app as not registered until the service confirms the new registration. */
    public static void prepareRegister(Context context) {
        // Writes false under "mipush_registed" through p_2.a.
        p_2.a(context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).edit().putBoolean("mipush_registed", false));
    }

    /** Sends the vendor tokens still waiting to the service. */
    public static void syncSettings(Context context) {
        AssembleTokenStore.syncToken(context);
    }

    /** Schedules the delayed upload of the stored client reports. */
    public static void scheduleJobs(Context context) {
        ClientReportManager manager = ClientReportManager.getInstance(context);
        // Both uploads are queued with the same ClientReportManager.uploadDelay on the af
        // scheduler of this context.
        af.a(context).b(new EventUploadTask(manager), ClientReportManager.uploadDelay);
        af.a(context).b(new PerfUploadTask(manager), ClientReportManager.uploadDelay);
    }

    /**
     * Sets up the tiny-data client, which sends through the service directly in the hybrid mode
     * and batches otherwise, then retries the items queued so far.
     */
    public static void completeInit(Context context) {
        // Passes null as the second argument and, as the hybrid flag, whether ServiceConnector
        // reads push mode 1.
        DispatchHolder.getInstance().init(context, null, ServiceConnector.getInstance(context).isHybrid());
    }
}
