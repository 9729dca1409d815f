// Stands in for the camera library's IncorrectJpegMetadataQuirk: a device quirk, present in the
// device quirk list (quirks.DeviceQuirkList) when the device's JPEG metadata cannot be trusted.
package androidx.camera.core.internal.compat.quirk;

/**
 * Implements no Quirk, unlike the library's class.
 */
public final class IncorrectJpegMetadataQuirk {
}
