/*
 * Immutable count of items in a group.
 */
package model;

/**
 * A group of count items.
 */
public final class ItemSet {
    public final int count;

    public ItemSet(int count) {
        this.count = count;
    }
}
