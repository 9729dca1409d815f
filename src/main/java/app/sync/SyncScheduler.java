/*
 * Registers an anonymous job with the context captured for later use; when run, the job calls
 * PushRegistration.syncSettings with that same context.
 */
package app.sync;

import android.content.Context;

import com.xiaomi.push.af;

import app.core.PushRegistration;

/**
 * Schedules the hourly sync of the push settings with the service.
 */
public final class SyncScheduler {
    public static void schedule(final Context context) {
        af.a(context).a(new af.Job() {
            @Override
            public String jobId() {
                // A fixed id, the same for every registration of this job.
                return "sync_settings";
            }

            @Override
            public void run() {
                PushRegistration.syncSettings(context);
            }
        }, 3600, 3600);
    }
}
