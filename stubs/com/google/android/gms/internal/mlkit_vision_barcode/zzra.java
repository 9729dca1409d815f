// Stands in for ML Kit's internal barcode model-type enum.
package com.google.android.gms.internal.mlkit_vision_barcode;

/** Which barcode model a scanner runs. */
public enum zzra {
    TYPE_THICK,
    TYPE_THIN
}
