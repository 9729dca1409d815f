/*
 * An observer contract for a source of camera id lists: one method takes a new value and another
 * takes an error.
 */
package camera;

/** Observes a source of camera id lists. */
public interface DataObserver {
    void updateCameraList(Object value);

    void onError(Throwable t);
}
