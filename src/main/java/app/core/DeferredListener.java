/*
 * Turns tracked events into rows of the SDK's events content provider. dispatch picks the thread.
 * store merges properties and helper-filled fields into one JSON row, inserts it, counts the rows
 * and may ask for a flush. Shared state comes from the Analytics singleton (super properties, the
 * events Uri) and from the handler bundle kept in appEndProperties. dispatch needs sdk and
 * analytics set, which only the two-argument constructor does.
 */
package app.core;

import analytics.AbstractDataApi;
import analytics.AnalyticsMessages;
import analytics.AnalyticsSdk;
import analytics.EventRecord;
import analytics.MultiTypeHolder;
import analytics.model.TrackEvent;
import analytics2.Analytics;
import data.JsonDataHolder;
import json.JsonUtils;
import tracking.TrackOptions;
import view.EventDispatcher;
import view.HandlerBundle;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The SDK's event dispatcher: assembles a tracked event (super properties, the event's own,
 * base fields, device info, property plug-ins) and stores it as a row of the events table, with
 * a tab and the hash of its text appended. Asynchronous events are assembled on the bundle's
 * dispatcher thread. When flushBulkSize rows are waiting, a flush is asked for.
 */
public final class DeferredListener implements EventDispatcher {
    public AnalyticsSdk sdk;
    public Analytics analytics;

    /** The store manager this listener was made for (its plug-in store role). */
    public camera.session.SessionState storeManager;

    public DeferredListener(camera.session.SessionState storeManager) {
        this.storeManager = storeManager;
    }

    public DeferredListener(AnalyticsSdk sdk, Analytics analytics) {
        this.sdk = sdk;
        this.analytics = analytics;
    }

    @Override
    public void dispatch(final TrackEvent event) {
        final HandlerBundle bundle = (HandlerBundle) analytics.appEndProperties;
        // Async events are stored on the bundle's dispatcher executor; the others make the caller
        // wait through the insert and the count.
        if (event.async) {
            bundle.dispatcher.execute(new Runnable() {
                @Override
                public void run() {
                    store(event, bundle);
                }
            });
        } else {
            store(event, bundle);
        }
    }

    private void store(TrackEvent event, HandlerBundle bundle) {
        try {
            TrackOptions options = new TrackOptions();
            options.eventName = event.name;
            options.eventType = event.type;
            EventRecord record = new EventRecord();
            JSONObject properties = new JSONObject();
            // Merged into one new object in this order: super properties, then the event's
            // properties, then its extra properties. record.properties is set before the helpers
            // run, so they see the merged set.
            JsonUtils.merge((JSONObject) ((JsonDataHolder) Analytics.instance.superProperties).get(), properties);
            JsonUtils.merge(event.properties, properties);
            JsonUtils.merge(event.extraProperties, properties);
            record.properties = properties;
            MultiTypeHolder helper = (MultiTypeHolder) bundle.taggedHolder.value;
            helper.fillEventBase(options, record);
            helper.attachDeviceInfo(record);
            helper.applyPropertyPlugins(options, record);
            // A plug-in may have left the properties null, in which case the row starts from an
            // empty object.
            JSONObject props = record.properties == null ? new JSONObject() : record.properties;
            if (record.deviceInfo != null) {
                // device facts only where the event has no value of its own
                Iterator<String> keys = record.deviceInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!props.has(key)) {
                        props.put(key, record.deviceInfo.get(key));
                    }
                }
            }
            // distinct_id is put last, so it replaces any value from the event or the device info.
            props.put("distinct_id", sdk.getDistinctId());
            JSONObject row = new JSONObject();
            row.put("_track_id", record.id);
            row.put("time", record.timestamp);
            row.put("event", record.name);
            row.put("type", record.type);
            row.put("properties", props);
            if (sdk.superProperties != null) {
                row.put("account", sdk.superProperties);
            }
            String data = row.toString();
            ContentValues values = new ContentValues();
            // For row text T, the stored value is T, a tab, then T.hashCode() in decimal, which
            // may be negative.
            values.put("data", data + "\t" + data.hashCode());
            values.put("created_at", record.timestamp);
            ContentResolver resolver = bundle.contextHolder.context.getContentResolver();
            Uri events = (Uri) Analytics.getInstance().context;
            resolver.insert(events, values);
            // Counts all rows by querying only _id; a null cursor counts as zero, so no flush is
            // asked for then.
            Cursor cursor = resolver.query(events, new String[]{"_id"}, null, null, null);
            int waiting = cursor == null ? 0 : cursor.getCount();
            if (cursor != null) {
                cursor.close();
            }
            // With flushBulkSize 100, the insert that brings the table to 100 rows calls
            // sendFlushMessage, and every later insert asks again while 100 or more rows remain.
            if (waiting >= AbstractDataApi.config.flushBulkSize) {
                ((AnalyticsMessages) analytics.superProperties).sendFlushMessage(true);
            }
        } catch (Exception e) {
            // Any failure, including a JSON or provider error, is logged and the event is dropped.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }
}
