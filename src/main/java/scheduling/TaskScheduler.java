/*
 * A single method: implementations get the context, an attempt number and a force flag.
 */
package scheduling;

import app.transport.DeliveryContext;

/**
 * Schedules the upload of a delivery context's events.
 */
public interface TaskScheduler {
    void schedule(DeliveryContext context, int attemptNumber, boolean force);
}
