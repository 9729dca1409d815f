/*
 * A read-only option set made by copying a MutableOptions map; it answers lookups by the same
 * rules and never changes.
 */
package cameraconfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A fixed copy of config options. */
public final class OptionsSnapshot implements Options {
    private final Map<OptionKey<?>, Object> values;

    private OptionsSnapshot(Map<OptionKey<?>, Object> values) {
        this.values = values;
    }

    /** Copies the options as they are now; later changes to them do not show here. */
    public static OptionsSnapshot copyOf(MutableOptions options) {
        // The map is copied but the values are not: a mutable object stored as a value is shared
        // with the snapshot.
        return new OptionsSnapshot(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(OptionKey<T> key, T defaultValue) {
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }
}
