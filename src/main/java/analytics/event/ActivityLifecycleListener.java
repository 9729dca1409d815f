/*
 * Marker type for the dispatcher's listeners; it adds no methods.
 */
package analytics.event;

import android.app.Application;

public interface ActivityLifecycleListener
extends Application.ActivityLifecycleCallbacks {
}
