/*
 * A Runnable that, when it runs with kind 8, hands the stored error to the dispatcher's listener.
 * Any other kind does nothing, and a null error is passed on unchanged.
 */
package audio;

/** Delivers one event to the dispatcher's listener; kind 8 is an audio sink error. */
public final class DispatchTask implements Runnable {
    private final AudioEventDispatcher dispatcher;
    private final Exception error;
    private final int kind;

    public DispatchTask(AudioEventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
