/*
 * Bundles an executor and camera characteristics with the Quirks object from DeviceQuirkList. That
 * object is read once at construction, so every instance holds the same one.
 */
package support;

import android.hardware.camera2.CameraCharacteristics;

import quirks.DeviceQuirkList;

import java.util.concurrent.Executor;

/** What the capture processing runs with: its executor, the camera and the device quirks. */
public final class CaptureSupport {
    public final Executor executor;
    public final CameraCharacteristics characteristics;
    public final Object quirks;

    public CaptureSupport(Executor executor, CameraCharacteristics characteristics) {
        this.executor = executor;
        this.characteristics = characteristics;
        this.quirks = DeviceQuirkList.quirks;
    }
}
