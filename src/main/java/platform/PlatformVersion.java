/*
 * Finds the Android API level once, at class load, through reflection, so the class also loads on
 * a plain JVM.
 */
package platform;

/**
 * The Android API level of the running platform, or null off Android.
 */
public final class PlatformVersion {
    public static final Integer apiLevel = probe();

    private PlatformVersion() {
    }

    private static Integer probe() {
        try {
            // Read by reflection, so the code has no compile-time link to Android classes.
            Object level = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return level instanceof Integer ? (Integer) level : null;
        } catch (Throwable notAndroid) {
            return null;
        }
    }
}
