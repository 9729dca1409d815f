/*
 * Holds the registered property plug-ins.
 */
package plugin;

import java.util.ArrayList;
import java.util.List;

/** The registered property plug-ins; the manager itself is the lock they are used under. */
public final class PropertyPluginManager {
    /**
     * Not synchronized itself; callers lock on the manager while using it.
     */
    public final List<PropertyPlugin> plugins = new ArrayList<>();
}
