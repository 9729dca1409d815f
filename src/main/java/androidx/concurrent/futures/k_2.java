package androidx.concurrent.futures;

/**
 * The app's completer handle: sets the value or the failure of the future that
 * CallbackToFutureAdapter made for it.
 */
public final class k_2 {
    /** The library completer this handle drives. */
    public final CallbackToFutureAdapter.Completer<Object> completer;

    public k_2(CallbackToFutureAdapter.Completer<Object> completer) {
        this.completer = completer;
    }

    /** Completes the future with the value; false when it was already done. */
    public boolean a(Object value) {
        return completer.set(value);
    }

    /** Fails the future with the throwable; false when it was already done. */
    public boolean b(Throwable t) {
        return completer.setException(t);
    }
}
