/*
 * Overrides getRandom to return the calling thread's ThreadLocalRandom, so threads do not contend
 * for one generator. The returned object should not be handed to other threads.
 */
package sources;

import compat.random.DefaultRandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers from the platform's per-thread generator.
 */
public final class PlatformRandomSource extends DefaultRandomSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
