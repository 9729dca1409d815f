/*
 * Keeps one process-wide manager that holds two separate report stores, one for events and one for
 * performance values, and sends either store to the push service as a single message. getInstance
 * builds the manager lazily; uploadEvents and uploadPerf both go through upload, which skips while
 * there is no registration or nothing is stored. The stored items become JSON text inside the
 * message's map, tagged with the report type.
 */
package app.report;

import android.content.Context;

import com.xiaomi.clientreport.processor.d_2;
import com.xiaomi.push.gg;
import com.xiaomi.push.gq;
import com.xiaomi.push.hf;
import com.xiaomi.push.service.aj;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;

import app.core.PushHelper;
import app.core.ServiceConnector;

/**
 * Client reports (events and performance values): stored by TaskRunner types 3 and 4 and sent
 * to the push service in batches once the app is registered.
 */
public final class ClientReportManager {
    // Seconds before stored reports are uploaded when fewer than 10 are waiting.
    public static int uploadDelay = 10;
    /**
     * Null until the first getInstance call; after that every caller gets this same object.
     */
    static ClientReportManager instance;

    public final Context context;
    /**
     * Events and performance values use separate instances, so each can be counted and drained on
     * its own.
     */
    public d_2 eventProcessor = new d_2();
    public d_2 perfProcessor = new d_2();

    public ClientReportManager(Context context) {
        // The application context is kept instead of the caller's context, so the shared instance
        // outlives any single screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized ClientReportManager getInstance(Context context) {
        // The context of the first call builds the manager; contexts passed in later calls are
        // ignored.
        if (instance == null) {
            instance = new ClientReportManager(context);
        }
        return instance;
    }

    public int eventCount() {
        return eventProcessor.count();
    }

    public int perfCount() {
        return perfProcessor.count();
    }

    public void uploadEvents() {
        upload("event", eventProcessor);
    }

    public void uploadPerf() {
        upload("perf", perfProcessor);
    }

    /** Sends every stored item as one message; before a registration they stay stored. */
    private void upload(String type, d_2 processor) {
        // An empty store sends nothing, so a zero count never produces an empty message.
        if (!PushHelper.getInstance(context).hasRegistration() || processor.count() == 0) {
            return;
        }
        List<Object> items = processor.drain();
        JSONArray array = new JSONArray();
        for (Object item : items) {
            // Each item becomes a string through String.valueOf, so a null item is sent as the
            // text "null".
            array.put(String.valueOf(item));
        }
        hf message = new hf().a(aj.a()).c(gq.ClientReport.a_5).d(context.getPackageName());
        message.a_10 = new HashMap<>();
        message.a_10.put("report_type", type);
        // The whole batch travels as one JSON text string; for example the items a and b give
        // ["a","b"].
        message.a_10.put("items", array.toString());
        ServiceConnector.getInstance(context).sendNotification(message, gg.Notification, false, null);
    }
}
