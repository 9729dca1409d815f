/*
 * Fixed array of track groups with its length cached; get indexes the array directly, so an
 * out-of-range index throws.
 */
package loading;

import mediacommon.MediaTrackGroup;

/** The track groups a period exposes. */
public final class TrackGroupList {
    public final int length;
    private final MediaTrackGroup[] groups;

    public TrackGroupList(MediaTrackGroup[] groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public MediaTrackGroup get(int index) {
        return groups[index];
    }
}
