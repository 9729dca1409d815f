/*
 * Holds one raw, unsynchronized static list and no other state. The class cannot be instantiated.
 */
package registry;

import java.util.ArrayList;

/** Objects the SDK's lifecycle set-up registers alongside its activity listeners. */
public final class ActivityListeners {
    public static final ArrayList listeners = new ArrayList();

    private ActivityListeners() {
    }
}
