/*
 * Looks up a quirk object in a fixed list by its exact runtime class.
 */
package camera;

import java.util.List;

/** The quirks that apply, looked up by class. */
public final class Quirks {
    private final List<Object> quirks;

    public Quirks(List<Object> quirks) {
        this.quirks = quirks;
    }

    /** The quirk of that class, or null when it does not apply. */
    public Object get(Class<?> quirkClass) {
        // Matching uses == on getClass, so a subclass of the asked class never matches, and the
        // first match in list order wins.
        for (Object quirk : quirks) {
            if (quirk.getClass() == quirkClass) {
                return quirk;
            }
        }
        return null;
    }
}
