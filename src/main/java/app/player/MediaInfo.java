/*
 * Immutable value holding a title and an artist; nothing here rejects null.
 */
package app.player;

/** Descriptive metadata of the playing media item. */
public final class MediaInfo {
    public final CharSequence title;
    public final CharSequence artist;

    public MediaInfo(CharSequence title, CharSequence artist) {
        this.title = title;
        this.artist = artist;
    }
}
