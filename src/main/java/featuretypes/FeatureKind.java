/*
 * Enum of the feature kinds, each of which a group may hold at most once.
 */
package featuretypes;

/** Kinds of camera features that can be grouped. */
public enum FeatureKind {
    VIDEO_STABILIZATION,
    FPS_RANGE,
    DYNAMIC_RANGE,
    IMAGE_FORMAT
}
