// Stands in for ML Kit's internal event logger.
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Logs barcode events and keeps them in logged, oldest first. */
public final class zzwp {
    public final List<zzws> logged = new ArrayList<>();

    public synchronized void zzd(zzws event, zzrc name) {
        event.name = name;
        logged.add(event);
        Log.d("MlKitLogger", name + " " + event.details.modelType + " " + event.details.options);
    }
}
