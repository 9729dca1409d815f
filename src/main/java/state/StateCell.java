/*
 * AtomicInteger subclass that only adds a constructor taking the starting value.
 */
package state;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An int counter shared between threads.
 */
public final class StateCell extends AtomicInteger {
    public StateCell(int initial) {
        super(initial);
    }
}
