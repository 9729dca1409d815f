package compat.reflect;

import java.lang.reflect.Field;

/**
 * Reflected view fields cached across calls; cachedField is null until a lookup stores one.
 */
public final class ReflectionFields {
    public static Field cachedField;

    private ReflectionFields() {
    }
}
