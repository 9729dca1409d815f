/*
 * Collects what an extractor outputs: the declared mime type, whether tracks ended, and each
 * sample with its time and flags, kept in three parallel lists that share one index.
 */
package j1;

import java.util.ArrayList;
import java.util.List;

/** Receives an extractor's track format and samples. */
public final class TrackOutput {
    /** Container mime type of the track, once declared. */
    public String mimeType;
    public boolean tracksEnded;
    public final List<byte[]> samples = new ArrayList<>();
    public final List<Long> sampleTimesUs = new ArrayList<>();
    public final List<Integer> sampleFlags = new ArrayList<>();

    public void format(String containerMimeType) {
        mimeType = containerMimeType;
    }

    public void endTracks() {
        tracksEnded = true;
    }

    /** One whole sample; flag 1 marks a key frame. */
    public void sample(long timeUs, int flags, byte[] data) {
        // Adds to all three lists together, so index i of each list describes sample i.
        samples.add(data);
        sampleTimesUs.add(timeUs);
        sampleFlags.add(flags);
    }
}
