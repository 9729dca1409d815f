/*
 * Implements nextInt by delegating to the Random that each subclass supplies.
 */
package compat.random;

import java.util.Random;

public abstract class DefaultRandomSource extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextInt(int n) {
        return this.getRandom().nextInt(n);
    }
}
