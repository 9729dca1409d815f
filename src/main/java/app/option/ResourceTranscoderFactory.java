package app.option;

import F2.c_2;
import F2.d_2;

/**
 * A {@link d_2} that also reports the {@link c_2} to use for given options.
 */
public interface ResourceTranscoderFactory extends d_2 {

  /**
   * Returns the {@link c_2} for the given options.
   */
  c_2 getDecodeTranscoder(Options options);
}
