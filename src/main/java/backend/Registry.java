/*
 * A lookup contract that returns the transport backend registered under a given name.
 */
package backend;

/**
 * Finds the transport backend registered under a name.
 */
public interface Registry {
    TransportBackend getBackend(String backendName);
}
