// Stand-in for the Flutter host (embedding): the texture registry's surface producer, as the camera code uses it.
package io.flutter.view;

import android.view.Surface;

/** Textures the host draws; only the surface producer is used. */
public interface TextureRegistry {
    /** Hands out a surface that the host shows, sized by its user. */
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        /** Told when the surface is ready and when it is about to go away. */
        interface Callback {
            /** Nothing to do by default: a user that reads the surface when asked needs no notice. */
            default void onSurfaceAvailable() {
            }

            void onSurfaceCleanup();
        }
    }
}
