/*
 * Immutable value pairing a content type with a usage, both kept as plain ints.
 */
package app.player;

/** How audio is used: its content type and usage (android.media.AudioAttributes values). */
public final class AudioAttributeSet {
    public final int contentType;
    public final int usage;

    public AudioAttributeSet(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
