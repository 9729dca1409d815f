/*
 * A thin wrapper that forwards key lookups to one camera's characteristics object and returns the
 * platform's value as is.
 */
package camera.compat;

import android.hardware.camera2.CameraCharacteristics;

/** Reads a camera's characteristics. */
public final class CharacteristicsReader {
    private final CameraCharacteristics characteristics;

    public CharacteristicsReader(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /** The value of the key, or null when the camera does not report it. */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        // There is no caching, so each call asks the platform object again.
        return characteristics.get(key);
    }
}
