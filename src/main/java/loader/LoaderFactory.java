/*
 * Factory interface that creates one Loader for a given registry.
 */
package loader;

/** Builds a {@link Loader}; the registry is the one the loader is built for. */
public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
