package app.dispatch;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Kind 0: hands a done future's value or failure cause to its callback. */
public final class CallbackListener implements Runnable {
    public final int kind;
    public final Future<?> future;
    public final FutureCallback callback;

    public CallbackListener(int kind, Future<?> future, FutureCallback callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = FutureUtils.getDone(future);
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
