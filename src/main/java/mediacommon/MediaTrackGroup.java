/*
 * Immutable holder of a track group's id string.
 */
package mediacommon;

/** A group of tracks carrying the same content, named by id. */
public final class MediaTrackGroup {
    public final String id;

    public MediaTrackGroup(String id) {
        this.id = id;
    }
}
