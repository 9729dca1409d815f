package config;

/** Makes the default configs of use cases; the capture set-up only carries it. */
public interface UseCaseConfigFactory {
}
