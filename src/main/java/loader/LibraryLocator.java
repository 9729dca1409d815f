package loader;

/**
 * Finds native libraries; DispatchHolder kind 10 needs one set before it names a library file.
 */
public final class LibraryLocator {
}
