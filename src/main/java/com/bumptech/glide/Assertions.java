/*
 * Holds static checks that throw on failure: one for parsing, one for arguments, and one that
 * walks a feature group. The group check tests each feature's use cases through TaggedWrapper and
 * tracks the feature kinds it has seen in an EnumSet.
 */
package com.bumptech.glide;

/** Argument, parse and feature-group checks. */
public final class Assertions {
    private Assertions() {
    }

    /** Throws a parse failure with the message when the condition is false. */
    public static void checkParse(boolean condition, String message) throws mediacommon.ParseFailure {
        if (!condition) {
            // The failure carries the message and a null cause.
            throw new mediacommon.ParseFailure(message, null);
        }
    }

    /** Throws IllegalArgumentException when the argument condition is false. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Checks a resolved feature group as a whole: every feature must have the use cases it needs
     * (IllegalArgumentException), and each feature kind may appear once (UnsupportedConfigException).
     */
    public static void checkFeatureGroup(cameraconfig.CameraDetails camera, app.adapter.SessionSetup sessionSetup,
            camerafeatures.FeatureGroup group) throws camerainternal.UnsupportedConfigException {
        java.util.Set<featuretypes.FeatureKind> kinds = java.util.EnumSet.noneOf(featuretypes.FeatureKind.class);
        for (Object item : group.features) {
            feature.GroupableFeature feature = (feature.GroupableFeature) item;
            // Each feature gets a fresh copy of the session's use cases, and a null result means
            // nothing the feature needs is missing.
            featureresolution.FeatureConflict conflict =
                    app.adapter.TaggedWrapper.findFeatureConflict(feature, new java.util.ArrayList<Object>(sessionSetup.useCases));
            if (conflict != null) {
                throw new IllegalArgumentException(conflict.toString());
            }
            // EnumSet.add returns false for a kind already seen, so FPS_RANGE(30) followed by
            // FPS_RANGE(60) fails on the second. Because the use-case check runs first, a feature
            // that fails both checks is reported as IllegalArgumentException.
            if (!kinds.add(feature.getFeatureType())) {
                throw new camerainternal.UnsupportedConfigException("More than one " + feature.getFeatureType() + " in " + group);
            }
        }
    }
}
