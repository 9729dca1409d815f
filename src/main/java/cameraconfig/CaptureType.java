/*
 * Values for the capture-type option; only stream sharing is defined.
 */
package cameraconfig;

/** Kinds of capture a use case config can be made for. */
public enum CaptureType {
    STREAM_SHARING
}
