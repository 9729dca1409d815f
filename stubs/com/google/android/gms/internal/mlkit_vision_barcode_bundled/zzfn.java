// Stands in for ML Kit's bundled protobuf-lite message-or-builder interface.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** Marks a protobuf-lite message. */
public interface zzfn {
}
