/*
 * Thin wrapper over a coroutine Job that forwards completion hooks to it.
 */
package jobs;

import flow.CompletionHook;

import kotlinx.coroutines.Job;

/**
 * The job of a scope, seen from the work it owns.
 */
public final class ParentJob {
    public final Job job;

    public ParentJob(Job job) {
        this.job = job;
    }

    /** Runs the hook once the job completes, with the cause (null on normal completion). */
    public void onCompletion(CompletionHook hook) {
        // If the job has already completed, the hook runs at once.
        job.invokeOnCompletion(hook);
    }
}
