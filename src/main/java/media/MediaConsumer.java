/*
 * Single-method sink interface that takes any value from a parser.
 */
package media;

/** Receives values produced by a parser, such as the timed cues of one sample. */
public interface MediaConsumer {
    void accept(Object value);
}
