/*
 * A process-wide registry that maps names to module objects in an unsynchronized HashMap, which
 * callers can also write directly.
 */
package analytics.module;

import java.util.HashMap;
import java.util.Map;

/** Optional SDK modules by name; a module that is a Runnable runs when its name is dispatched. */
public final class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    public final Map<String, Object> modules = new HashMap<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public boolean hasModule(String name) {
        return modules.containsKey(name);
    }

    public void dispatch(String name) {
        // Unknown names and modules that are not Runnable are ignored; a Runnable module runs on
        // the calling thread.
        Object module = modules.get(name);
        if (module instanceof Runnable) {
            ((Runnable) module).run();
        }
    }
}
