// Stands in for ML Kit's internal event-name enum.
package com.google.android.gms.internal.mlkit_vision_barcode;

/** Names of logged barcode events. */
public enum zzrc {
    ON_DEVICE_BARCODE_CLOSE
}
