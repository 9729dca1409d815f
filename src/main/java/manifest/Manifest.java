/*
 * Immutable SmoothStreaming manifest model filled by ManifestParser: versions, timescale, total
 * duration and live flag, plus one StreamElement for each stream index.
 */
package manifest;

import java.util.List;

/** A SmoothStreaming manifest: its timing and its stream elements. */
public final class Manifest {
    public final int majorVersion;
    public final int minorVersion;
    /**
     * Ticks per second for the duration and the chunk times; the parser uses 10,000,000 when the
     * attribute is absent.
     */
    public final long timescale;
    /** Duration in timescale units (0 when unknown). */
    public final long duration;
    public final boolean isLive;
    public final List<StreamElement> streamElements;

    public Manifest(int majorVersion, int minorVersion, long timescale, long duration, boolean isLive,
            List<StreamElement> streamElements) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.timescale = timescale;
        this.duration = duration;
        this.isLive = isLive;
        this.streamElements = streamElements;
    }

    /** One StreamIndex: a track type with its quality levels and chunk start times. */
    public static final class StreamElement {
        public final String type;
        public final String name;
        public final String url;
        /**
         * One bitrate for each quality level, in document order.
         */
        public final int[] bitrates;
        /**
         * Start time of each chunk in timescale units, with repeated chunks expanded, so the array
         * length equals the chunk count.
         */
        public final long[] chunkStartTimes;

        public StreamElement(String type, String name, String url, int[] bitrates, long[] chunkStartTimes) {
            this.type = type;
            this.name = name;
            this.url = url;
            this.bitrates = bitrates;
            this.chunkStartTimes = chunkStartTimes;
        }
    }
}
