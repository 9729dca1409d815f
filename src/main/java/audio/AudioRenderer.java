/*
 * Keeps only the dispatcher passed at construction, as the final field its events go through.
 */
package audio;

/** The audio renderer; its events go out through eventDispatcher. */
public final class AudioRenderer {
    public final AudioEventDispatcher eventDispatcher;

    public AudioRenderer(AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
