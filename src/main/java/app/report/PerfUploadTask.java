/*
 * A job whose run uploads the stored performance values of the manager it was built with; jobId
 * always returns the same fixed id.
 */
package app.report;

import com.xiaomi.push.af;

/**
 * Delayed upload of the stored performance values (job "100889").
 */
public final class PerfUploadTask extends af.Job {
    private final ClientReportManager manager;

    public PerfUploadTask(ClientReportManager manager) {
        this.manager = manager;
    }

    @Override
    public String jobId() {
        return "100889";
    }

    @Override
    public void run() {
        manager.uploadPerf();
    }
}
