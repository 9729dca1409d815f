// Stands in for ML Kit's internal builder of barcode event details.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.List;

/** Details of a barcode event: the model type (zze) and the logged options (zzg). */
public final class zzrd {
    public zzra modelType;
    public List<Integer> options;

    public zzrd zze(zzra modelType) {
        this.modelType = modelType;
        return this;
    }

    public zzrd zzg(List<Integer> options) {
        this.options = options;
        return this;
    }
}
