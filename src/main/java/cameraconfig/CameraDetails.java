/*
 * Carries the set of features a camera supports; the set is kept as given, not copied.
 */
package cameraconfig;

import java.util.Set;

/** What a camera offers: the features it supports. */
public final class CameraDetails {
    /** The features the camera supports, alone and combined. */
    public final Set<Object> supportedFeatures;

    public CameraDetails(Set<Object> supportedFeatures) {
        this.supportedFeatures = supportedFeatures;
    }
}
