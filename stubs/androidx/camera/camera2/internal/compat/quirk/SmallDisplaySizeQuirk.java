// Stands in for the camera library's SmallDisplaySizeQuirk: a device quirk, present in the device
// quirk list (quirks.DeviceQuirkList) when the device reports a display size smaller than its own.
package androidx.camera.camera2.internal.compat.quirk;

/**
 * Implements no Quirk, unlike the library's class.
 */
public final class SmallDisplaySizeQuirk {
}
