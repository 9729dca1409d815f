// Stands in for ML Kit's bundled protobuf-lite repeated-field list.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;

/** Values of a repeated field. */
public final class zzeo extends ArrayList<Object> {
}
