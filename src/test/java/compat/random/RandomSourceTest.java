/*
 * Checks how RandomSource chooses its generator. From API level 34 the shared instance must be the
 * platform-backed source, and below that the legacy source. The legacy source must also give each
 * thread its own Random while returning the same one on repeat calls from one thread.
 */
package compat.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sources.PlatformRandomSource;

@RunWith(RobolectricTestRunner.class)
public class RandomSourceTest {
    @Test
    public void sourceIsPickedByApiLevel() {
        int level = platform.PlatformVersion.apiLevel;
        assertTrue(level == android.os.Build.VERSION.SDK_INT);
        assertTrue(level >= 34 ? RandomSource.instance instanceof PlatformRandomSource
                : RandomSource.instance instanceof LegacyRandomSource);
        // Repeated draws check that nextInt(3) stays within [0, 3) whichever source was picked.
        for (int i = 0; i < 100; i++) {
            int n = RandomSource.instance.nextInt(3);
            assertTrue(n >= 0 && n < 3);
        }
    }

    @Test
    public void legacySourceKeepsOneGeneratorPerThread() throws InterruptedException {
        LegacyRandomSource legacy = new LegacyRandomSource();
        Random mine = legacy.getRandom();
        assertSame(mine, legacy.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        // join makes the other thread's set visible before get is read, and the AtomicReference
        // carries the value back across threads.
        Thread thread = new Thread(() -> other.set(legacy.getRandom()));
        thread.start();
        thread.join();
        assertNotSame(mine, other.get());
    }
}
