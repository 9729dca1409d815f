/*
 * Builds the single PushService at class load time. The static block creates the service with
 * empty processor and callback lists. It enforces one instance through a counter guarded by the
 * PushService class lock. It then adds callbacks 1 and 0 and processors 1 and 0, in that list
 * order, under the service's own monitor.
 */
package app.push.aidl;

import app.push.callback.PushCallback;
import app.push.processor.PushProcessor;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PushServiceHolder {
    public static final PushService instance;

    static {
        NotifiPermissionCallbackStub stub;
        PushService pushService = new PushService();
        pushService.processors = new ArrayList();
        pushService.callbacks = new ArrayList();
        pushService.current = null;
        pushService.enabled = true;
        stub = new NotifiPermissionCallbackStub();
        stub.attachInterface(stub, "com.mcs.aidl.INotifiPermissionCallback");
        // Only a single PushService may ever be created
        synchronized (PushService.class) {
            int count = PushService.instanceCount;
            // A second construction throws here; inside a static initializer this surfaces as
            // ExceptionInInitializerError, and the holder class becomes unusable.
            if (count > 0) {
                throw new RuntimeException("PushService can't create again!");
            }
            PushService.instanceCount = count + 1;
        }
        PushCallback callback1 = new PushCallback(1);
        synchronized (pushService) {
            pushService.callbacks.add(callback1);
        }
        PushCallback callback0 = new PushCallback(0);
        synchronized (pushService) {
            pushService.callbacks.add(callback0);
        }
        PushProcessor processor1 = new PushProcessor(1);
        synchronized (pushService) {
            pushService.processors.add(processor1);
        }
        PushProcessor processor0 = new PushProcessor(0);
        synchronized (pushService) {
            pushService.processors.add(processor0);
        }
        pushService.registry = new ConcurrentHashMap();
        // Assigned last, so the published instance already has its lists, callbacks, processors
        // and registry set.
        instance = pushService;
    }
}
