/*
 * Drains scheduler.pending each time it runs. With nothing pending, it cancels its own schedule.
 * Otherwise it turns every item into JSON, clears the list and starts the push service with a
 * SEND_TINYDATA intent whose payload is the UTF-8 JSON array.
 */
package app.flush;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.gk;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

import app.core.DispatchHolder;
import app.core.ServiceConnector;
import app.logging.PushLog;
import app.schedule.BatchScheduler;

/**
 * Runs on the scheduler's executor: sends the pending tiny-data items as one batch to the push
 * service, or stops the schedule when none are pending.
 */
public final class BatchFlushTask implements Runnable {
    private final BatchScheduler scheduler;

    public BatchFlushTask(BatchScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        ArrayList<gk> pending = (ArrayList<gk>) scheduler.pending;
        if (pending.isEmpty()) {
            ((ScheduledFuture<?>) scheduler.future).cancel(false);
            scheduler.future = null;
            return;
        }
        // The Context is kept in the owner's tertiary slot.
        Context context = (Context) ((DispatchHolder) scheduler.owner).tertiaryPayload;
        JSONArray batch = new JSONArray();
        try {
            for (gk item : pending) {
                batch.put(item.toJson());
            }
        } catch (JSONException e) {
            PushLog.error(e);
            // Returning before clear keeps every item pending for a later run.
            return;
        }
        pending.clear();
        ServiceConnector connector = ServiceConnector.getInstance(context);
        Intent intent = connector.createServiceIntent();
        intent.setAction("com.xiaomi.mipush.SEND_TINYDATA");
        // One intent carries all the pending items at once.
        intent.putExtra("mipush_payload", batch.toString().getBytes(StandardCharsets.UTF_8));
        connector.startService(intent);
    }
}
