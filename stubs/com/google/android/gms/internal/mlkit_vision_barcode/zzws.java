// Stands in for ML Kit's internal log event wrapper.
package com.google.android.gms.internal.mlkit_vision_barcode;

/** A log event carrying barcode details; zzwp.zzd names it when it is logged. */
public final class zzws {
    public final zzrd details;
    public zzrc name;

    private zzws(zzrd details) {
        this.details = details;
    }

    public static zzws zzf(zzrd details) {
        return new zzws(details);
    }
}
