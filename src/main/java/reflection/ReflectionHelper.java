/*
 * Formats a constructor as its declaring class's binary name, followed by its parameter types'
 * simple names, comma-separated inside parentheses.
 */
package reflection;

import java.lang.reflect.Constructor;

/**
 * Describes reflected members for error messages.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** For example "java.util.ArrayList(int)". */
    public static String describe(Constructor<?> constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            // Simple names drop the package, while the declaring class uses getName, so a nested
            // class shows as Outer$Inner. A constructor without parameters gives just "()".
            sb.append(types[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
