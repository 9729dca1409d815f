/*
 * Keeps analytics state in ten Object fields whose contents depend on which constructor ran, so
 * each reader casts each field to the type that constructor stored. The Context constructor fills
 * the fields with JSON-backed holders made by createStore, and getProperties then picks one of
 * them by event type. The SDK constructor wires shared parts instead: one AnalyticsMessages per
 * application context, a handler bundle, a deferred listener, a profile and a plugin manager, then
 * starts startup and session tracking. The package-name constructor puts content provider URIs in
 * the same fields. isSameDay reuses two fields as caches for a first-day string and its formatter.
 */
package analytics2;

import app.adapter.Dispatcher;

import app.core.ContextHolder;
import app.core.DeferredListener;
import app.core.PushHelper;

import app.runtime.TaggedHolder;

import app.util.DeviceUtils;

import analytics.AnalyticsMessages;
import analytics.AnalyticsSdk;
import analytics.event.EventType;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import collector.ActivityInfoCollector;

import convert.LogInterceptor;
import convert.PropertiesConverter;

import data.JsonDataHolder;

import identity.UniqueIdProvider;

import session.SessionTracker;

import startup.SdkStartup;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import view.HandlerBundle;

public final class Analytics {
    public static volatile Analytics instance;
    /**
     * The value getInstance() returns; it must be set before that call.
     */
    public static Analytics packageInstance;
    public Object appEndData;
    public Object appEndProperties;
    public Object appStartProperties;
    public Object context;
    public Object pageCloseProperties;
    public Object pageViewProperties;
    public Object superProperties;
    public Object uniqueId;
    public Object profile;
    public Object pluginManager;

    public Analytics(Context context) {
        // Set first because createStore reads this.context when it builds the unique_id holder.
        this.context = context.getApplicationContext();
        // Each cast matches the holder type createStore returns for that name; a null result would
        // also pass the cast.
        this.appEndData = (AppEndDataStore) createStore("app_end_data");
        this.superProperties = (SuperPropertiesStore) createStore("super_properties");
        this.appStartProperties = (AppStartPropertiesStore) createStore("app_start_properties");
        this.appEndProperties = (AppStartPropertiesStore) createStore("app_end_properties");
        this.pageViewProperties = (AppStartPropertiesStore) createStore("app_page_view_properties");
        this.pageCloseProperties = (AppStartPropertiesStore) createStore("app_page_close_properties");
        this.uniqueId = (UniqueIdStore) createStore("unique_id");
        FirstInstallStore firstInstallStore = (FirstInstallStore) createStore("first_install_app");
    }

    /**
     * Any exception here goes to AnalyticsLog.printStackTrace and is swallowed, so fields set after the failing step stay
     * null.
     */
    public Analytics(Context context, AnalyticsSdk analyticsSdk) {
        // Starts null so isSameDay later fills it with the cached first-day string.
        this.pageCloseProperties = null;
        try {
            // Here the field keeps the Context passed in, not its application context as in the
            // Context-only constructor.
            this.context = context;
            this.appEndData = analyticsSdk;
            // A single static PushHelper is bound to the first Analytics built this way; later
            // constructions leave it in place.
            if (PushHelper.sContextInstance == null) {
                PushHelper.sContextInstance = new PushHelper(this);
            }
            HashMap cache = AnalyticsMessages.cache;
            AnalyticsMessages analyticsMessages = null;
            // Lookup and insert run under the cache lock, so threads building with the same
            // application context share one AnalyticsMessages.
            synchronized (cache) {
                Context applicationContext = context.getApplicationContext();
                if (!cache.containsKey(applicationContext)) {
                    AnalyticsMessages newMessages = new AnalyticsMessages(applicationContext, analyticsSdk);
                    cache.put(applicationContext, newMessages);
                    analyticsMessages = newMessages;
                } else {
                    analyticsMessages = (AnalyticsMessages) cache.get(applicationContext);
                }
            }
            this.superProperties = analyticsMessages;
            HandlerBundle bundle = new HandlerBundle();
            bundle.taggedHolder = new TaggedHolder(this);
            bundle.dispatcher = new Dispatcher(24);
            Context appContext = (Context) this.context;
            ContextHolder contextHolder = new ContextHolder();
            contextHolder.context = appContext;
            bundle.contextHolder = contextHolder;
            // appEndProperties and appStartProperties hold the bundle and listener on this path,
            // so the casts in getProperties fail on such an object.
            this.appEndProperties = bundle;
            DeferredListener deferredListener = new DeferredListener(analyticsSdk, this);
            this.appStartProperties = deferredListener;
            this.profile = analytics.DeviceProfile.getInstance();
            this.pluginManager = new plugin.PropertyPluginManager();
            // Startup and session tracking run only after every field above is set, and are
            // skipped if an earlier step throws.
            SdkStartup.instance.init(context);
            SessionTracker.start();
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
        }
    }

    // Content provider URIs of the given package.
    public Analytics(String packageName) {
        StringBuilder sb = new StringBuilder("content://");
        sb.append(packageName);
        sb.append(".CdpDataContentProvider/");
        this.context = Uri.parse(sb.toString() + "events");
        this.appEndData = Uri.parse(sb.toString() + "app_start_time");
        this.superProperties = Uri.parse(sb.toString() + "app_end_data");
        this.appStartProperties = Uri.parse(sb.toString() + "activity_started_count");
        this.appEndProperties = Uri.parse(sb.toString() + "session_interval_time");
        this.pageViewProperties = Uri.parse(sb.toString() + "auto_track_event_type");
        this.pageCloseProperties = Uri.parse(sb.toString() + "disable_sdk");
        this.uniqueId = Uri.parse(sb.toString() + "enable_sdk");
    }

    /**
     * Reads packageInstance, not the volatile instance field, and throws IllegalStateException
     * while it is null.
     */
    public static Analytics getInstance() {
        Analytics packageInstance = Analytics.packageInstance;
        if (packageInstance == null) {
            throw new IllegalStateException("The static method getInstance(String packageName) should be called before calling getInstance()");
        }
        return packageInstance;
    }

    /**
     * Null, empty and unknown names give null. The four property names for app start, app end,
     * page view and page close share AppStartPropertiesStore; the other names each get their own
     * holder type with a specific Store.
     */
    public JsonDataHolder createStore(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        switch (name) {
            case "app_page_close_properties":
                return new AppStartPropertiesStore("app_page_close_properties");
            case "first_install_app":
                return new FirstInstallStore("first_install_app", new LogInterceptor());
            case "super_properties":
                return new SuperPropertiesStore("super_properties", new PropertiesConverter());
            case "unique_id":
                // Needs this.context to be a Context already.
                return new UniqueIdStore("unique_id", new UniqueIdProvider((Context) this.context));
            case "app_start_properties":
                return new AppStartPropertiesStore("app_start_properties");
            case "app_page_view_properties":
                return new AppStartPropertiesStore("app_page_view_properties");
            case "app_end_data":
                return new AppEndDataStore("app_end_data", new ActivityInfoCollector());
            case "app_end_properties":
                return new AppStartPropertiesStore("app_end_properties");
            default:
                return null;
        }
    }

    /**
     * Returns the field for the event type, or null for any other type. The cast holds only when
     * the fields contain AppStartPropertiesStore, as the Context constructor sets them.
     */
    public AppStartPropertiesStore getProperties(EventType eventType) {
        Object store;
        switch (eventType) {
            case APP_START:
                store = this.appStartProperties;
                break;
            case APP_END:
                store = this.appEndProperties;
                break;
            case APP_PAGE_VIEW:
                store = this.pageViewProperties;
                break;
            case APP_PAGE_CLOSE:
                store = this.pageCloseProperties;
                break;
            default:
                return null;
        }
        return (AppStartPropertiesStore) store;
    }

    // Whether the given time falls on the stored first day; true on failure.
    public boolean isSameDay(long time) {
        // pageCloseProperties caches the first-day string so SharedPreferences is read only until
        // a value is found; when the key is absent, today's day is saved for later reads.
        if (((String) this.pageCloseProperties) == null) {
            String androidId = DeviceUtils.androidId;
            SharedPreferences sharedPreferences = ((Context) this.context).getSharedPreferences("devicedata", Context.MODE_PRIVATE);
            String firstDay = sharedPreferences.getString("devicedata.first.day", null);
            if (firstDay == null) {
                android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
                // Uses the same yyyy-MM-dd pattern and default locale as the comparison below, so
                // both sides are plain day strings.
                edit.putString("devicedata.first.day", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis())));
                edit.apply();
            }
            this.pageCloseProperties = firstDay;
        }
        try {
            // The formatter is built once and kept in pageViewProperties.
            if (((SimpleDateFormat) this.pageViewProperties) == null) {
                this.pageViewProperties = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            }
            // If the cached day string equals format(time), the time falls on that day and the
            // result is true; any other day gives false.
            return ((String) this.pageCloseProperties).equals(((SimpleDateFormat) this.pageViewProperties).format(Long.valueOf(time)));
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            // Any exception while comparing is treated as the same day.
            return true;
        }
    }
}
