/*
 * An option key with no equals or hashCode, so two keys with the same id are still different keys.
 */
package cameraconfig;

/** The key of one config option; keys are compared by identity. */
public final class OptionKey<T> {
    public final String id;

    public OptionKey(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
