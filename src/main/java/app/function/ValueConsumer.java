/*
 * Single-method sink for one untyped value, usable as a lambda target.
 */
package app.function;

/**
 * Takes one value.
 */
public interface ValueConsumer {
    void accept(Object value);
}
