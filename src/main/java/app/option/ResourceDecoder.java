package app.option;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources from a source.
 *
 * @param <T> The type of the source data the resource will be decoded from.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns whether this decoder can decode the given source with the given options.
   *
   * @param source The source of the resource.
   * @param options Optional key, value pairs.
   */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Decodes a resource of the given source into the given dimensions.
   *
   * @param source The source of the resource.
   * @param width The requested width of the resource.
   * @param height The requested height of the resource.
   * @param options Optional key, value pairs.
   */
  Resource<Z> decode(T source, int width, int height, Options options)
      throws IOException;
}
