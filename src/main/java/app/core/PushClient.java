/*
 * Contract for a vendor client that registers or unregisters all of its push registrations.
 */
package app.core;

/**
 * A per-platform push client kept by AssemblePushManager.
 */
public interface PushClient {
    void registerAll();

    void unregisterAll();
}
