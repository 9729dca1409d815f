/*
 * Immutable pair of a feature kind and its value. Equality, hashing and text cover both, so
 * features can be found in sets and compared across groups.
 */
package feature;

import app.adapter.SessionSetup;

import cameraconfig.CameraDetails;

import featuretypes.FeatureKind;

/** One feature value of a kind, such as a frame-rate range or a dynamic range. */
public final class GroupableFeature {
    private final FeatureKind featureType;
    private final Object value;

    public GroupableFeature(FeatureKind featureType, Object value) {
        this.featureType = featureType;
        this.value = value;
    }

    public FeatureKind getFeatureType() {
        return featureType;
    }

    /** Whether the camera supports this feature on its own. */
    public boolean isSupportedBy(SessionSetup sessionSetup, CameraDetails camera) {
        // Support is plain membership: the camera's supported-feature collection must hold an
        // equal feature, with the same kind and an equal value.
        return camera.supportedFeatures.contains(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupableFeature && featureType == ((GroupableFeature) o).featureType
                && java.util.Objects.equals(value, ((GroupableFeature) o).value);
    }

    @Override
    public int hashCode() {
        return featureType.hashCode() * 31 + java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        // Prints the kind, then the value in brackets, such as FPS_RANGE(30).
        return featureType + "(" + value + ")";
    }
}
