/*
 * A value object whose equality and hash come from its feature set, so two groups with the same
 * features, in any order, are equal.
 */
package camerafeatures;

import java.util.Set;

/** Features to be used together in one session. */
public final class FeatureGroup {
    public final Set<Object> features;

    public FeatureGroup(Set<Object> features) {
        this.features = features;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureGroup && features.equals(((FeatureGroup) o).features);
    }

    @Override
    public int hashCode() {
        return features.hashCode();
    }

    @Override
    public String toString() {
        // Uses the set's own toString, giving for example FeatureGroup[A, B].
        return "FeatureGroup" + features;
    }
}
