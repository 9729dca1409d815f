/*
 * Pairs a completer with the future it controls, so a surface supplied later completes
 * surfaceFuture.
 */
package app.processing;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.adapter.SwitchingCallbackAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/** A surface that is set later; its future completes when it is. */
public final class SettableSurface {
    public CallbackToFutureAdapter.Completer<Object> completer;
    public final ListenableFuture<Object> surfaceFuture = CallbackToFutureAdapter.getFuture(new SwitchingCallbackAdapter(this, 26));

    /** False when a surface was set already. */
    public boolean setSurface(Surface surface) {
        // Relies on completer having been filled in while surfaceFuture was being built.
        return completer.set(surface);
    }
}
