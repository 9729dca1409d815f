/*
 * Pairs a handler with the listener that events go to; both are final and stored as given, without
 * any checks.
 */
package audio;

import android.os.Handler;

/** Posts audio renderer events to a listener on a handler; without a handler nothing is posted. */
public final class AudioEventDispatcher {
    public final Handler handler;
    public final AudioEventListener listener;

    public AudioEventDispatcher(Handler handler, AudioEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
