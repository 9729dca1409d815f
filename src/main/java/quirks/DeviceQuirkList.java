/*
 * Holds a static copy-on-write list, empty at start, and a Quirks object built from that list once
 * when the class loads. The class itself cannot be instantiated.
 */
package quirks;

import camera.Quirks;

import java.util.concurrent.CopyOnWriteArrayList;

/** The quirks of the device the app runs on; none apply until one is registered. */
public final class DeviceQuirkList {
    public static final CopyOnWriteArrayList<Object> registered = new CopyOnWriteArrayList<>();
    public static final Quirks quirks = new Quirks(registered);

    private DeviceQuirkList() {
    }
}
