// Stands in for the camera library's CaptureSessionOnClosedNotCalledQuirk: a quirk, present in a
// camera's quirk list when its capture sessions do not report onClosed.
package androidx.camera.camera2.internal.compat.quirk;

/**
 * Implements no Quirk, unlike the library's class.
 */
public final class CaptureSessionOnClosedNotCalledQuirk {
}
