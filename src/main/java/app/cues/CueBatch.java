/*
 * Final pairing of a list of cues with presentationTimeUs, the time from which they are shown.
 */
package app.cues;

import java.util.List;

/** The cues to show from a presentation time on. */
public final class CueBatch {
    public final List<?> cues;
    public final long presentationTimeUs;

    public CueBatch(List<?> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
