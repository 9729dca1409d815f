/*
 * An immutable value made of a size, a crop rect and a rotation, compared field by field.
 */
package app.adapter;

import android.graphics.Rect;
import android.util.Size;

/** The resolution a use case got: output size, crop rect and rotation in degrees. */
public final class ResolutionDetails {
    public final Size resolution;
    public final Rect cropRect;
    public final int rotationDegrees;

    public ResolutionDetails(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object o) {
        // Also false for null, because instanceof fails on null.
        if (!(o instanceof ResolutionDetails)) {
            return false;
        }
        ResolutionDetails other = (ResolutionDetails) o;
        // Both object fields must be non-null; a null resolution or cropRect throws here.
        return resolution.equals(other.resolution) && cropRect.equals(other.cropRect)
                && rotationDegrees == other.rotationDegrees;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field in turn, using the same fields as equals,
        // so equal objects hash alike; overflow simply wraps around.
        return ((resolution.hashCode() * 1000003) ^ cropRect.hashCode()) * 1000003 ^ rotationDegrees;
    }

    @Override
    public String toString() {
        return "ResolutionInfoInternal{resolution=" + resolution + ", cropRect=" + cropRect
                + ", rotationDegrees=" + rotationDegrees + "}";
    }
}
