/*
 * An immutable pair of a camera id and a state string, both stored exactly as given.
 */
package app.adapter;

/** A change of a camera's state to pass on to the plug-in. */
public final class CameraUpdate {
    public final String cameraId;
    public final String state;

    public CameraUpdate(String cameraId, String state) {
        this.cameraId = cameraId;
        this.state = state;
    }
}
