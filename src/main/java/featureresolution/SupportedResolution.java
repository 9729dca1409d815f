/*
 * Successful resolution result that holds the feature group the camera can run together.
 */
package featureresolution;

import camerafeatures.FeatureGroup;

/** The group of features that the camera supports together. */
public final class SupportedResolution extends FeatureResolution {
    public final FeatureGroup featureGroup;

    public SupportedResolution(FeatureGroup featureGroup) {
        this.featureGroup = featureGroup;
    }
}
