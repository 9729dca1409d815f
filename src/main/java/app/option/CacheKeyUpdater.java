package app.option;

import java.security.MessageDigest;

/**
 * Callback to receive each key value pair in {@link Options}, which can be used to update the
 * disk cache key.
 *
 * @param <T> The type of the option.
 */
public interface CacheKeyUpdater<T> {
  /**
   * Called once for each stored pair. keyBytes holds the option key already encoded and reused
   * across calls.
   */
  void update(byte[] keyBytes, T value, MessageDigest messageDigest);
}
