package app.option;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Option values keyed by {@link Option}, falling back to each option's default value.
 */
public final class Options implements Key {
  public final b3.HashOrderedMap values = new b3.HashOrderedMap(0);

  public Object getValue(Option<?> option) {
    // A stored null is returned as null. The default is used only when the option has no entry.
    return values.containsKey(option) ? values.get(option) : option.value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{"
        + "values="
        + values
        + '}';
  }

  @Override
  @SuppressWarnings("unchecked")
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Visits entries by index from 0 to values.size, so the digest is fed in storage order.
    for (int i = 0; i < values.size; i++) {
      Option<?> option = (Option<?>) values.keyAt(i);
      Object value = values.valueAt(i);

      CacheKeyUpdater<Object> keyUpdater = (CacheKeyUpdater<Object>) option.updater;
      // Encodes the key on first use and caches it on the option. If two threads race, both simply
      // compute the same bytes.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }

      keyUpdater.update(option.keyBytes, value, messageDigest);
    }
  }
}
