// Stand-in for the push SDK's job scheduler: jobs keyed by id on one background thread.
package com.xiaomi.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class af {
    /** A schedulable job; jobs with the same id are not scheduled twice at once. */
    public abstract static class Job implements Runnable {
        public abstract String jobId();
    }

    private static af instance;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, Future<?>> jobs = new HashMap<>();

    public static synchronized af a(Context context) {
        if (instance == null) {
            instance = new af();
        }
        return instance;
    }

    /** Runs job every periodSeconds after delaySeconds, unless a job of its id is pending. */
    public synchronized boolean a(Job job, int periodSeconds, int delaySeconds) {
        if (pending(job.jobId())) return false;
        jobs.put(job.jobId(), executor.scheduleAtFixedRate(job, delaySeconds, periodSeconds, TimeUnit.SECONDS));
        return true;
    }

    /** Runs job once after delaySeconds, unless a job of its id is pending. */
    public synchronized boolean b(Job job, int delaySeconds) {
        if (pending(job.jobId())) return false;
        jobs.put(job.jobId(), executor.schedule(job, delaySeconds, TimeUnit.SECONDS));
        return true;
    }

    /** Cancels the job with this id. */
    public synchronized void a(String jobId) {
        Future<?> future = jobs.remove(jobId);
        if (future != null) {
            future.cancel(false);
        }
    }

    public synchronized boolean pending(String jobId) {
        Future<?> future = jobs.get(jobId);
        return future != null && !future.isDone();
    }
}
