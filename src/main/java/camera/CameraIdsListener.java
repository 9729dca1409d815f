/*
 * A single callback that receives the current list of camera ids.
 */
package camera;

import java.util.List;

/** Told the ids of the cameras now present. */
public interface CameraIdsListener {
    void onCameraIdsUpdated(List<String> cameraIds);
}
