/*
 * Keeps one process-wide manager that holds a map from PushPlatform to a per-platform PushClient,
 * and passes register and unregister calls on to each client in that map. getInstance creates the
 * manager lazily, and registerAll and unregisterAll then work on the shared platformClients map.
 * After a registration pass that finds at least one client, AssembleTokenStore.syncToken runs with
 * the stored application context. The manager is itself a PushClient, so callers can treat it like
 * any single platform client.
 */
package app.core;

import android.content.Context;

import app.runtime.TaggedHolder;
import app.logging.PushLog;

import java.util.Collection;
import java.util.HashMap;

public final class AssemblePushManager implements PushClient
{
    public static volatile AssemblePushManager INSTANCE;
    public HashMap platformClients;
    public TaggedHolder pushClient;
    public Context context;

    /**
     * Double-checked locking: the volatile INSTANCE lets later calls skip the lock, and the second
     * null check inside the lock stops two racing first calls from each building a manager. Only
     * the first caller's context is used; on later calls the argument is ignored.
     */
    public static AssemblePushManager getInstance(Context context)
    {
        if (INSTANCE == null) {
            synchronized (AssemblePushManager.class) {
                if (INSTANCE == null) {
                    AssemblePushManager manager = new AssemblePushManager();
                    manager.platformClients = new HashMap();
                    // Stores the application context rather than the passed one, so the singleton
                    // does not keep an Activity alive.
                    manager.context = context.getApplicationContext();
                    INSTANCE = manager;
                }
            }
        }

        return INSTANCE;
    }

    // Only the ordinal lookup of the former per-platform switch remains.
    public final void handlePlatform(PushPlatform platform) {
        platform.ordinal();
    }

    public final void registerAll() {
        PushLog.info("ASSEMBLE_PUSH : assemble push register");
        // This cleanup block runs only when the map is empty and pushClient is set. For each
        // platform, the client is removed from the map before its unregisterAll is called.
        if (this.platformClients.size() <= 0 && this.pushClient != null) {
            PushPlatform huawei = PushPlatform.ASSEMBLE_PUSH_HUAWEI;
            if (this.platformClients.containsKey(huawei)) {
                PushClient huaweiClient = (PushClient)this.platformClients.get(huawei);
                if (huaweiClient != null) {
                    this.platformClients.remove(huawei);
                    huaweiClient.unregisterAll();
                }
            }

            PushPlatform fcm = PushPlatform.ASSEMBLE_PUSH_FCM;
            if (this.platformClients.containsKey(fcm)) {
                PushClient fcmClient = (PushClient)this.platformClients.get(fcm);
                if (fcmClient != null) {
                    this.platformClients.remove(fcm);
                    fcmClient.unregisterAll();
                }
            }

            PushPlatform cos = PushPlatform.ASSEMBLE_PUSH_COS;
            if (this.platformClients.containsKey(cos)) {
                PushClient cosClient = (PushClient)this.platformClients.get(cos);
                if (cosClient != null) {
                    this.platformClients.remove(cos);
                    cosClient.unregisterAll();
                }
            }

            PushPlatform ftos = PushPlatform.ASSEMBLE_PUSH_FTOS;
            if (this.platformClients.containsKey(ftos)) {
                PushClient ftosClient = (PushClient)this.platformClients.get(ftos);
                if (ftosClient != null) {
                    this.platformClients.remove(ftos);
                    ftosClient.unregisterAll();
                }
            }
        }

        // Registration and the token sync that follows both run only when at least one client
        // remains, so an empty map makes this method do nothing except log.
        if (this.platformClients.size() > 0) {
            for (PushClient client : (Collection<PushClient>) this.platformClients.values()) {
                if (client != null) {
                    client.registerAll();
                }
            }

            AssembleTokenStore.syncToken(this.context);
        }
    }

    public final void unregisterAll()
    {
        PushLog.info("ASSEMBLE_PUSH : assemble push unregister");
        for (PushClient client : (Collection<PushClient>) this.platformClients.values()) {
            if (client != null) {
                client.unregisterAll();
            }
        }

        // Clearing after unregistering means a later registerAll finds an empty map, so it neither
        // registers clients nor syncs the token.
        this.platformClients.clear();
    }
}
