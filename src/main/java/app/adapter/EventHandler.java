/*
 * A supplier-style interface whose get returns an untyped object to the caller.
 */
package app.adapter;

/**
 * Hands out the object it stands for, such as the upload scheduler.
 */
public interface EventHandler {
    Object get();
}
