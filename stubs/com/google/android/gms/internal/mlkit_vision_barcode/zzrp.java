// Stands in for ML Kit's internal builder of logged barcode options.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds the logged options: zzi sets the formats, zzj returns them. */
public final class zzrp {
    private List<Integer> formats = new ArrayList<>();

    public zzrp zzi(List<Integer> formats) {
        this.formats = formats;
        return this;
    }

    public List<Integer> zzj() {
        return Collections.unmodifiableList(new ArrayList<>(formats));
    }
}
