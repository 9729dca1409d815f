/*
 * A single-method interface with no arguments and no result.
 */
package app.barcode;

/**
 * The detector a barcode scanner runs on; zzb releases it.
 */
public interface BarcodeDetector {
    void zzb();
}
