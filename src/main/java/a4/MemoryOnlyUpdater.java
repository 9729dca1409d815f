/*
 * A cache-key updater that ignores all of its input, so the option it serves adds no bytes to the
 * key digest.
 */
package a4;

import app.option.CacheKeyUpdater;

import java.security.MessageDigest;

/** Cache-key updater picked by kind; kind 8 is the one for options that live in memory only. */
@SuppressWarnings("rawtypes")
public final class MemoryOnlyUpdater implements CacheKeyUpdater {
    /**
     * Stored but never read by update; the same no-op runs whatever the kind.
     */
    public final int kind;

    public MemoryOnlyUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // Memory-only options (kind 8) never change the disk cache key, so nothing is fed to the
        // digest.
    }
}
