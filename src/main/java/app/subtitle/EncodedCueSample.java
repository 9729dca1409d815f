/*
 * Pairs a cue sample's encoded bytes with its start time in microseconds; the array is stored as
 * passed, without a copy.
 */
package app.subtitle;

/** Encoded cues and the time they start at. */
public final class EncodedCueSample {
    public final byte[] data;
    public final long timeUs;

    public EncodedCueSample(byte[] data, long timeUs) {
        this.data = data;
        this.timeUs = timeUs;
    }
}
