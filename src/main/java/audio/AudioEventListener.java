/*
 * A callback with one method that is told of an exception raised by the audio sink.
 */
package audio;

/** Receives audio renderer events on the dispatcher's handler thread. */
public interface AudioEventListener {
    void onAudioSinkError(Exception error);
}
