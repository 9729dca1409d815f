/*
 * An immutable holder of two strings tagged with an integer kind; the kind decides how toString
 * renders the pair.
 */
package app.audio;

public final class AudioInfo {
    // Only kind 1 has the "first, second" text form.
    public final int kind;
    public final String first, second;

    public AudioInfo(String first, String second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return first + ", " + second;
            default:
                // Any other kind, including 0, gives the Object default of class name and identity
                // hash.
                return super.toString();
        }
    }

}
