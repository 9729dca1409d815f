/*
 * Mutable bag of named settings kept in a plain, unsynchronized HashMap.
 */
package config;

import java.util.HashMap;

/**
 * Collects settings; TaggedHolder(ConfigBuilder) takes a read-only copy of values.
 */
public final class ConfigBuilder {
    public final HashMap<String, Object> values = new HashMap<>();
}
