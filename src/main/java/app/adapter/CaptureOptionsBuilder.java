/*
 * A mutable map from capture-request keys to values, which keeps the keys in insertion order.
 */
package app.adapter;

import android.hardware.camera2.CaptureRequest;

import app.config.Priority;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the capture-request options to apply, keyed by request key. */
public final class CaptureOptionsBuilder {
    private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

    /** Stores the value under the key, replacing an earlier one. */
    public <T> CaptureOptionsBuilder setOption(CaptureRequest.Key<T> key, T value, Priority priority) {
        // priority is not used, so a later call always overwrites the earlier value whatever
        // either priority was.
        options.put(key, value);
        return this;
    }

    /** The value stored under the key, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getOption(CaptureRequest.Key<T> key) {
        // The unchecked cast holds because setOption only ever stores a value of the key's own
        // type.
        return (T) options.get(key);
    }
}
