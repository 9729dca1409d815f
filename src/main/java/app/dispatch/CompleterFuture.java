package app.dispatch;

import androidx.concurrent.futures.k_2;

import futures.FutureChain;

/**
 * A future chain whose completer is held through the app's completer handle.
 */
public class CompleterFuture extends FutureChain<Object> {
    public k_2 completer;

    public CompleterFuture() {
        completer = new k_2(((FutureChain<Object>) this).completer);
    }
}
