/*
 * Wraps one already-built object, handed out as is through the final value field.
 */
package common;

/**
 * Holds one ready instance for a provider.
 */
public final class InstanceHolder {
    public final Object value;

    public InstanceHolder(Object value) {
        this.value = value;
    }
}
