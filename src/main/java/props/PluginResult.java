/*
 * Holds a plug-in result: an int kind fixed at construction and a mutable, unsynchronized
 * string-keyed map that property plug-ins write into.
 */
package props;

import java.util.HashMap;

/** Values the property plug-ins fill; "properties" becomes the event's properties. */
public final class PluginResult {
    public final int kind;
    public final HashMap<String, Object> values = new HashMap<>();

    public PluginResult(int kind) {
        this.kind = kind;
    }
}
