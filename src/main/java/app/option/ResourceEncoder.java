package app.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;

/**
 * An {@link Encoder} that also reports the {@link EncodeStrategy} to use for given options.
 */
public interface ResourceEncoder extends Encoder {

  /**
   * Returns the {@link EncodeStrategy} for the given options.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
