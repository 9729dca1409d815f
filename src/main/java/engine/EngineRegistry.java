package engine;

/**
 * Installs native libraries for the library locator.
 */
public final class EngineRegistry {
}
