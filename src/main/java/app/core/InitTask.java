/*
 * Runnable that logs its start reason, then asks the client report manager for its context to
 * upload the stored events and after that the stored performance values.
 */
package app.core;

import android.content.Context;

import app.logging.PushLog;
import app.report.ClientReportManager;

/**
 * Start-up work of the main process: uploads the client reports left from the last run.
 */
public final class InitTask implements Runnable {
    public final Context context;
    // Why the task was started (1: push start in the main process); only logged.
    public final int reason;

    public InitTask(Context context, int reason) {
        this.context = context;
        this.reason = reason;
    }

    @Override
    public void run() {
        PushLog.info("init task, reason " + reason);
        ClientReportManager manager = ClientReportManager.getInstance(context);
        // Events go out before performance values, both through the same manager instance.
        manager.uploadEvents();
        manager.uploadPerf();
    }
}
