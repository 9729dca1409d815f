/*
 * Emits automatic page-view and page-close events from activity resume and pause callbacks. A
 * resume builds a properties object from the activity title and canonical class name. It tracks a
 * page view when that event is enabled and the autotrack module is present, and for page close it
 * schedules an AssembleTask 300 ms later. A pause looks up the properties stored in pageProperties
 * under the activity's hash code, fills in missing fields, tracks the close event and removes the
 * entry. Nothing in this class adds entries to pageProperties; it only reads and clears them.
 */
package analytics.event;

import analytics.AnalyticsSdk;

import app.core.AssembleTask;

import analytics.module.ModuleManager;

import analytics.page.PageHistory;

import app.common.ActivityUtils;
import app.common.HandlerHolder;

import app.util.Pools;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.AnalyticsLog;

import java.util.HashMap;

import org.json.JSONObject;

public final class ActivityPageTracker implements ActivityLifecycleListener {
	/**
	 * Keyed by boxed activity hashCode; a key may be present with a null value.
	 */
	public final HashMap pageProperties = new HashMap();
	/** The close task last posted by a resume. */
	private AssembleTask closeTask;

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
		try {
			if (android.support.v4.media.session.SdkUtils.isAutoTrackEnabled(EventType.APP_PAGE_CLOSE)) {
				int hashCode = activity.hashCode();
				// A null activity throws here, and the outer catch swallows it.
				if (pageProperties.containsKey(hashCode)) {
					JSONObject object = (JSONObject) pageProperties.get(hashCode);
					// A present key with a null value is dropped and logged, and no close event is
					// sent.
					if (object == null) {
						pageProperties.remove(Integer.valueOf(hashCode));
						StringBuilder sb = new StringBuilder();
						sb.append("onActivityPaused, cannot find properties, activity is ");
						String activityName = null;
						try {
							activityName = activity.getClass()
									.getCanonicalName();
						} catch (Exception e) {
							AnalyticsLog.printStackTrace(e);
						}
						sb.append(activityName);
						AnalyticsLog.info("ActivityPageLeaveCallbacks", sb.toString());
						return;
					}
					String referrer = object.optString("referrer");
					String url = object.optString("url");
					// Makes sure the event always carries a referrer key, even if it is empty.
					if (TextUtils.isEmpty(referrer)) {
						object.put("referrer", "");
					}
					// Without a stored url, the activity's canonical class name is used instead.
					if (TextUtils.isEmpty(url)) {
						String activityContentName = null;
						try {
							activityContentName = activity.getClass()
									.getCanonicalName();
						} catch (Exception e) {
							AnalyticsLog.printStackTrace(e);
						}
						object.put("url", activityContentName);
					}
					if (ModuleManager.getInstance().hasModule("qd_analytics_module_autotrack")) {
						AnalyticsSdk.getInstance().track(EventType.eventName(EventType.APP_PAGE_CLOSE), object);
					} else {
						StringBuilder sb = new StringBuilder();
						sb.append("trackAppPageClose, Don't track AppPageClose, activity is ");
						String activityName = null;
						try {
							activityName = activity.getClass()
									.getCanonicalName();
						} catch (Exception e) {
							AnalyticsLog.printStackTrace(e);
						}
						sb.append(activityName);
						AnalyticsLog.info("ActivityPageLeaveCallbacks", sb.toString());
					}
					// The entry is removed whether or not the event was tracked, so each resume
					// yields at most one close.
					pageProperties.remove(hashCode);
				}
			}
		} catch (Exception e) {
			AnalyticsLog.printStackTrace(e);
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		try {
			// Properties are built when either page event is enabled, since the close path needs
			// them too.
			if (android.support.v4.media.session.SdkUtils.isAutoTrackEnabled(EventType.APP_PAGE_VIEW) || android.support.v4.media
					.session.SdkUtils.isAutoTrackEnabled(EventType.APP_PAGE_CLOSE)) {
				JSONObject properties = new JSONObject();
				String screenName = ActivityUtils.getTitle(activity);
				if (!TextUtils.isEmpty(screenName)) {
					properties.put("title", screenName);
				}
				String activityContentName = null;
				if (activity != null) {
					try {
						activityContentName = activity.getClass()
								.getCanonicalName();
					} catch (Exception e) {
						AnalyticsLog.printStackTrace(e);
					}
				}
				if (!TextUtils.isEmpty(activityContentName)) {
					properties.put("url", activityContentName);
				}
				if (android.support.v4.media.session.SdkUtils.isAutoTrackEnabled(EventType.APP_PAGE_VIEW)) {
					if (ModuleManager.getInstance().hasModule("qd_analytics_module_autotrack")) {
						AnalyticsSdk.getInstance().track(EventType.eventName(EventType.APP_PAGE_VIEW), properties);
					} else {
						StringBuilder sb = new StringBuilder();
						sb.append("trackAppPageView, Don't track AppPageView, activity is ");
						String activityName = null;
						try {
							activityName = activity.getClass()
									.getCanonicalName();
						} catch (Exception e) {
							AnalyticsLog.printStackTrace(e);
						}
						sb.append(activityName);
						AnalyticsLog.info("ActivityPageLeaveCallbacks", sb.toString());
					}
				}
				if (android.support.v4.media.session.SdkUtils.isAutoTrackEnabled(EventType.APP_PAGE_CLOSE)) {
					// PageHistory is updated here only when page-view tracking is off and a url is
					// known. Example: resumes at t=1000 and t=1200 update currentUrl twice, but
					// previousUrl changes only on the first, because the second comes within 400
					// ms.
					if (!android.support.v4.media.session.SdkUtils.isAutoTrackEnabled(EventType.APP_PAGE_VIEW) && properties.has("url")) {
						String url = properties.optString("url");
						// Rapid page changes within 400 ms keep the earlier previous page
						if (System.currentTimeMillis() - PageHistory.lastChangeTime >= 400L) {
							PageHistory.previousUrl = PageHistory.currentUrl;
							PageHistory.lastChangeTime = System.currentTimeMillis();
						}
						PageHistory.currentUrl = url;
					}
					// The close task runs on the shared pool handler 300 ms after the resume; a
					// task still waiting from an earlier resume is dropped.
					HandlerHolder pool = Pools.POOL;
					AssembleTask task = new AssembleTask(activity, this, properties);
					((Handler) pool.handler).removeCallbacks(closeTask);
					// The reference is kept so that the next resume can cancel this task if it has
					// not yet run.
					closeTask = task;
					((Handler) pool.handler).postDelayed(task, 300L);
				}
			}
		} catch (Exception e) {
			AnalyticsLog.printStackTrace(e);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}
}
