// Stand-in for the push SDK's network-state holder.
package com.xiaomi.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ao {
    private static ao instance;
    private final Context context;
    public volatile boolean connected;

    private ao(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ao a(Context context) {
        if (instance == null) {
            instance = new ao(context);
        }
        return instance;
    }

    /** Refreshes connected from the active network. */
    public void a_6() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        connected = info != null && info.isConnected();
    }
}
