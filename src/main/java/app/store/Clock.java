/*
 * Supplies the current time in milliseconds through one method, so time can come from any
 * implementation.
 */
package app.store;

/**
 * Source of the current time in milliseconds.
 */
public interface Clock {
    long now();
}
