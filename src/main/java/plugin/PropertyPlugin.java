/*
 * Plug-in that changes the properties of events it matches.
 */
package plugin;

import event.EventSnapshot;
import props.PluginResult;

/** Adds or changes properties of the events it matches. */
public interface PropertyPlugin {
    /**
     * apply runs only for events this accepts.
     */
    boolean matches(EventSnapshot event);

    void apply(PluginResult result);
}
