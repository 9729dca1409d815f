/*
 * Three use case kinds; toString returns a display name such as "VideoCapture", while name() still
 * gives VIDEO_CAPTURE.
 */
package camerafeatures;

/** The use cases a feature may need; toString gives the use case's name. */
public enum UseCaseType {
    PREVIEW("Preview"),
    VIDEO_CAPTURE("VideoCapture"),
    IMAGE_CAPTURE("ImageCapture");

    private final String displayName;

    UseCaseType(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
