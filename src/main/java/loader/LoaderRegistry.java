package loader;

/** The registry that loader factories build their loaders for; a type only here. */
public final class LoaderRegistry {
}
