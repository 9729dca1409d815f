/*
 * A map of options kept in insertion order; OptionsSnapshot reads its package-private map to copy
 * it.
 */
package cameraconfig;

import java.util.LinkedHashMap;
import java.util.Map;

/** Config options that can be added and replaced. */
public final class MutableOptions implements Options {
    final Map<OptionKey<?>, Object> values = new LinkedHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(OptionKey<T> key, T defaultValue) {
        // The check uses containsKey rather than a null test, so a key stored with null returns
        // null, not the default.
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    /** Stores the value under the key, replacing an earlier one. */
    public <T> void insertOption(OptionKey<T> key, T value) {
        values.put(key, value);
    }
}
