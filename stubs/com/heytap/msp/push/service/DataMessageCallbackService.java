// Stand-in for the OPPO/heytap push SDK's data-message service: the app subclasses it and gets each
// data message in processMessage; intents it is started with go through TaskRunner type 18.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Map;

import app.dispatch.TaskRunner;

public abstract class DataMessageCallbackService extends Service {
    public abstract void processMessage(Context context, Map<String, String> message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            new TaskRunner(18, intent, this).run();
        }
        return START_NOT_STICKY;
    }

    /** Started only, never bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
