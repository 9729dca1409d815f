/*
 * Gives each thread its own java.util.Random, created lazily on that thread's first getRandom
 * call, so threads never share one generator's state.
 */
package compat.random;

import java.util.Random;

/**
 * Random numbers from one java.util.Random per thread, for platforms whose per-thread generator
 * is not used.
 */
public final class LegacyRandomSource extends DefaultRandomSource {
    private final ThreadLocal<Random> random = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return random.get();
    }
}
