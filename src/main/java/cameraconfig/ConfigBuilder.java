package cameraconfig;

/** Builds a use case's config. */
public interface ConfigBuilder {
    /** The options collected so far. */
    Options getConfig();

    /** A use case config made from the options. */
    UseCaseSettings toSessionConfig();
}
