package featureresolution;

/** The outcome of resolving a feature group: supported or not. */
public abstract class FeatureResolution {
}
