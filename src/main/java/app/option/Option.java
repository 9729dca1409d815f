package app.option;

import A.Strings;

import android.text.TextUtils;

/**
 * An option identified by a non-empty key, with a default value and a {@link CacheKeyUpdater}.
 *
 * @param <T> The type of the option value.
 */
public final class Option<T> {

  public final T value;
  public final String key;
  public final CacheKeyUpdater<T> updater;
  // Bytes of the key, filled lazily when the cache key is updated.
  public volatile byte[] keyBytes;

  /**
   * Returns an {@link Option} with the given default value and key, using the default updater.
   *
   * @param defaultValue An optional default value, may be null.
   * @param key A non-empty unique key to avoid colliding with other options.
   */
  public static <T> Option<T> memory(T defaultValue, String key) {
    // Every option created here shares the single DEFAULT_UPDATER instance.
    return new Option<>(key, defaultValue, DEFAULT_UPDATER);
  }

  public static final a4.MemoryOnlyUpdater DEFAULT_UPDATER = new a4.MemoryOnlyUpdater(8);

  public Option(
      String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
    // Rejects both null and empty keys, because equality and hashing depend only on the key.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }

    this.key = key;
    this.value = defaultValue;
    updater = cacheKeyUpdater;
  }

  @Override
  public String toString() {
    return Strings.appendAll(new StringBuilder("Option{key='"), key, "'}");
  }

  /**
   * Two options with the same key are equal even when their defaults or updaters differ.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;

      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }
}
