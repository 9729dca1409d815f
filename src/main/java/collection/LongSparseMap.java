package collection;

import android.util.LongSparseArray;

/**
 * Values keyed by long.
 */
public final class LongSparseMap extends LongSparseArray<Object> {
}
