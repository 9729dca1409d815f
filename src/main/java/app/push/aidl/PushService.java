/*
 * Mutable state holder whose fields are all public; attachContext is the only code here that sets
 * one.
 */
package app.push.aidl;

import android.content.Context;

import app.callback.MiPushCallback;

import java.util.List;
import java.util.Map;

/**
 * The heytap push service client: its message processors and callbacks, the current message,
 * whether it is enabled, and registered listeners; the callback command results go to, the
 * register id and the context. Only one may be created (instanceCount).
 */
public final class PushService {
    public static int instanceCount;

    public List processors;
    public List callbacks;
    public Object current;
    public boolean enabled;
    public Map registry;
    public MiPushCallback pushCallback;
    /**
     * Volatile so that values written on one thread are seen on others.
     */
    public volatile String registerId;
    public volatile Context context;

    public void attachContext(Context context) {
        // The application context is kept instead of the one passed in, so this object holds no
        // activity alive.
        this.context = context.getApplicationContext();
    }
}
