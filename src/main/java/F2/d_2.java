package F2;

/**
 * Writes data of type T to a persistent store; a type only here, extended by
 * {@link app.option.ResourceTranscoderFactory}.
 */
public interface d_2<T> {
}
