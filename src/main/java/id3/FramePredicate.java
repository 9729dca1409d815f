/*
 * Filter that TagDecoder consults before it copies a frame's bytes.
 */
package id3;

/** Chooses which ID3 frames to decode, by major version and frame id characters. */
public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
