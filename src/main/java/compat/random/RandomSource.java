/*
 * Picks one shared implementation at class load: LegacyRandomSource below API 34, otherwise
 * PlatformRandomSource.
 */
package compat.random;

import android.os.Build;

import platform.PlatformVersion;

import sources.PlatformRandomSource;

public abstract class RandomSource {
    public static final DefaultRandomSource instance;

    static {
        Integer n = PlatformVersion.apiLevel;
        // A null apiLevel also selects PlatformRandomSource.
        instance = n != null && n < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new LegacyRandomSource() : new PlatformRandomSource();
    }

    public abstract int nextInt(int bound);
}
