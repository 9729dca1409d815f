/*
 * Holds the SRC_IN blend mode used for tinting, in a class that cannot be instantiated from
 * outside.
 */
package view;

import android.graphics.PorterDuff;

/**
 * Tinting defaults; the class object also serializes colour-filter lookups.
 */
public final class TintManager {
    /** Keeps the drawable's shape and replaces its colour. */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private TintManager() {
    }
}
