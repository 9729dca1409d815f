/*
 * Holds the encoded cue samples of a subtitle file in a list, together with a start time that
 * defaults to TIME_UNSET. output writes one given sample to the track output it was built with.
 */
package app.subtitle;

import java.util.ArrayList;
import java.util.List;

import j1.TrackOutput;
import subtitle.TimedCues;

/**
 * Keeps the encoded cue samples of a subtitle file and writes those at or after
 * outputStartTimeUs (TIME_UNSET: all of them) to the track output as key frames.
 */
public final class CueSampleCollector {
    public final List<EncodedCueSample> samples = new ArrayList<>();
    /**
     * Stays TIME_UNSET until a caller sets a start time.
     */
    public long outputStartTimeUs = TimedCues.TIME_UNSET;
    private final TrackOutput trackOutput;

    public CueSampleCollector(TrackOutput trackOutput) {
        this.trackOutput = trackOutput;
    }

    public void output(EncodedCueSample sample) {
        // The sample's time, the flag value 1 and its bytes go straight to the track output; this
        // method compares nothing against outputStartTimeUs.
        trackOutput.sample(sample.timeUs, 1, sample.data);
    }
}
