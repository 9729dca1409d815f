/*
 * Pairs closeFuture with its completer, so close turns into completion of that future with null.
 */
package app.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.adapter.SwitchingCallbackAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/** An output surface of a processing step; its close future completes when it is closed. */
public final class SurfaceOutputHandle {
    public CallbackToFutureAdapter.Completer<Object> closeCompleter;
    public final ListenableFuture<Object> closeFuture = CallbackToFutureAdapter.getFuture(new SwitchingCallbackAdapter(this, 27));

    public void close() {
        // A second close only gets false back from set and changes nothing.
        closeCompleter.set(null);
    }
}
