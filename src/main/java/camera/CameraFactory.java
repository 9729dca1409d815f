/*
 * A contract for creating cameras by id, reporting the available ids and taking an updated id
 * list, which may throw.
 */
package camera;

import camera.session.CameraImpl;

import java.util.List;

/** Makes cameras and knows which are available. */
public interface CameraFactory {
    /** Takes the ids now present; throws when it cannot use them. */
    void updateCameraIds(List<String> cameraIds);

    List<String> getAvailableCameraIds();

    CameraImpl getCamera(String cameraId);
}
