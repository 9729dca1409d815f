/*
 * Failure result with no data, shared as one instance because the constructor is private.
 */
package featureresolution;

/** No combination of the features is supported. */
public final class UnsupportedResolution extends FeatureResolution {
    public static final FeatureResolution INSTANCE = new UnsupportedResolution();

    private UnsupportedResolution() {
    }
}
