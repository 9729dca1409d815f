package app.push;

import android.content.Context;

import app.callback.MiPushCallback;

/**
 * The app's push client: the callback command results go to, the register id and the context.
 */
public final class PushClient {
    public MiPushCallback pushCallback;
    public volatile String registerId;
    public volatile Context context;

    public PushClient(MiPushCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    public void attachContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
