/*
 * Pairs a feature with the text of the use cases it needs. Its toString, such as FPS_RANGE(30)
 * requires followed by that text, becomes the message when a group is rejected.
 */
package featureresolution;

import feature.GroupableFeature;

/** A feature whose required use cases are missing from the session. */
public final class FeatureConflict {
    /** The use cases the feature needs, as text. */
    public final String requiredUseCases;
    public final GroupableFeature feature;

    public FeatureConflict(String requiredUseCases, GroupableFeature feature) {
        this.requiredUseCases = requiredUseCases;
        this.feature = feature;
    }

    @Override
    public String toString() {
        return feature + " requires " + requiredUseCases;
    }
}
