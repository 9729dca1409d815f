/*
 * Binds a session manager to a private SharedPreferences file named after the context's package
 * name, and keeps an insertion-ordered set of key names. getKeys returns that live set itself, not
 * a copy, so a caller's changes alter it.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import camera.session.SessionState;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * A store plug-in of the store manager: values of the keys it owns are kept in the preferences
 * file named after its type, which is the app's package name.
 */
public final class PluginEntry {
    public final SessionState manager;
    public final String pluginType;
    public final SharedPreferences preferences;
    /** The keys this plug-in stores. */
    public final LinkedHashSet<String> keys = new LinkedHashSet<>();

    public PluginEntry(SessionState manager, Context context) {
        this.manager = manager;
        this.pluginType = context.getPackageName();
        // MODE_PRIVATE restricts the file to the app's own user id.
        this.preferences = context.getSharedPreferences(pluginType, Context.MODE_PRIVATE);
    }

    public Collection<String> getKeys() {
        return keys;
    }
}
