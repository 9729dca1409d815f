/*
 * A NamedStore under the name app_end_data; it adds no behaviour of its own.
 */
package collector;

import storage.NamedStore;

/**
 * Store of the app-end data, a JSON object; also listed in registry.ActivityListeners by the
 * lifecycle set-up.
 */
public final class ActivityInfoCollector extends NamedStore {
    public ActivityInfoCollector() {
        super("app_end_data", 3);
    }
}
