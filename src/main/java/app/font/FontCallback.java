package app.font;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunner;
import app.support.TypefaceRequest;

/**
 * Receives a font once it has been loaded.
 */
public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);

    /**
     * Delivers typeface on handler's thread (TaskRunner type 13); with a null handler, on the main
     * thread.
     */
    public final void callbackSuccessAsync(Typeface typeface, Handler handler) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new TaskRunner(13, new TypefaceRequest(this), typeface));
    }
}
