/*
 * A job whose run uploads the stored events of the manager it was built with; jobId always returns
 * the same fixed id.
 */
package app.report;

import com.xiaomi.push.af;

/**
 * Delayed upload of the stored events (job "100888").
 */
public final class EventUploadTask extends af.Job {
    private final ClientReportManager manager;

    public EventUploadTask(ClientReportManager manager) {
        this.manager = manager;
    }

    @Override
    public String jobId() {
        return "100888";
    }

    @Override
    public void run() {
        manager.uploadEvents();
    }
}
