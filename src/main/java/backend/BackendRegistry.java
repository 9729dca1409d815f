/*
 * Hands out transport backends by name, building each on first request and caching it in a map.
 * The factory for a name comes from the SourceFlow lookup, and the backend is created with a
 * context made from the configured application context, both clocks and the name. getBackend is
 * synchronized, so concurrent first requests for one name build a single backend.
 */
package backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry implements Registry {
    public final u1.SourceFlow factories;
    public final HashMap backends = new HashMap();
    public final CreationContextFactory config;

    public BackendRegistry(Context context, CreationContextFactory config) {
        this.factories = new u1.SourceFlow(context, 3);
        this.config = config;
    }

    public final synchronized TransportBackend getBackend(String backendName) {
        if (backends.containsKey(backendName)) {
            return (TransportBackend) backends.get(backendName);
        }
        CctBackendFactory factory = factories.backendFactory(backendName);
        // With no factory, null is returned and nothing is cached, so the lookup repeats on the
        // next call.
        if (factory == null) {
            return null;
        }
        CreationContextFactory config = this.config;
        TransportBackend backend = factory.create(new CreationContext(config.applicationContext, config.wallClock, config.monotonicClock, backendName));
        backends.put(backendName, backend);
        return backend;
    }
}
