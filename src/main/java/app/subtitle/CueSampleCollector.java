package app.subtitle;

import java.util.ArrayList;
import java.util.List;

import j1.p_2;
import subtitle.TimedCues;

/**
 * Keeps the encoded cue samples of a subtitle file and writes those at or after
 * outputStartTimeUs (TIME_UNSET: all of them) to the track output as key frames.
 */
public final class CueSampleCollector {
    public final List<EncodedCueSample> samples = new ArrayList<>();
    public long outputStartTimeUs = TimedCues.TIME_UNSET;
    private final p_2 trackOutput;

    public CueSampleCollector(p_2 trackOutput) {
        this.trackOutput = trackOutput;
    }

    public void output(EncodedCueSample sample) {
        trackOutput.sample(sample.timeUs, 1, sample.data);
    }
}
