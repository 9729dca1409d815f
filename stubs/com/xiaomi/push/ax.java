// Stand-in for the push SDK's reflection helper (obfuscated name kept from the callers).
package com.xiaomi.push;

import java.lang.reflect.Field;

public final class ax {
    /** Reads the static field fieldName of className; null when the class or field is missing. */
    public static Object a(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
