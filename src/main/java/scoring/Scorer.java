/*
 * Single-method contract turning any object into an int score.
 */
package scoring;

/** Gives an item a score; higher scores sort first. */
public interface Scorer {
    int score(Object item);
}
