/*
 * Callback a reader invokes with itself once an image can be acquired.
 */
package app.camera;

/** Told when a reader has an image to take. */
public interface ImageAvailableListener {
    void onImageAvailable(ImageSource source);
}
