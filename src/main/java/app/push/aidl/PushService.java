package app.push.aidl;

import java.util.List;
import java.util.Map;

/**
 * The heytap push service client: its message processors and callbacks, the current message,
 * whether it is enabled, and registered listeners. Only one may be created (instanceCount).
 */
public final class PushService {
    public static int instanceCount;

    public List processors;
    public List callbacks;
    public Object current;
    public boolean enabled;
    public Map registry;
}
