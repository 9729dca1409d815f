/*
 * Value object that names a camera by its list of ids plus an optional compatibility id. Equality
 * and hashing cover both, so it can key maps and sets.
 */
package common;

import java.util.ArrayList;
import java.util.Objects;

/** Identifies a camera by its ids (the first is its own) and an optional compatibility id. */
public final class CameraIdentifier {
    public final ArrayList<String> cameraIds;
    public final Object compatibilityId;

    public CameraIdentifier(ArrayList<String> cameraIds, Object compatibilityId) {
        // The list is stored as given, not copied, so changing it later changes equality and hash;
        // keep it fixed while the identifier is used as a key.
        this.cameraIds = cameraIds;
        this.compatibilityId = compatibilityId;
    }

    public String cameraId() {
        // Throws IndexOutOfBoundsException when the id list is empty.
        return cameraIds.get(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraIdentifier && cameraIds.equals(((CameraIdentifier) o).cameraIds)
                && Objects.equals(compatibilityId, ((CameraIdentifier) o).compatibilityId);
    }

    @Override
    public int hashCode() {
        return cameraIds.hashCode() * 31 + Objects.hashCode(compatibilityId);
    }

    @Override
    public String toString() {
        return "CameraIdentifier" + cameraIds;
    }
}
