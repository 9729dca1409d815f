/*
 * A static instance whose init forwards the context to the DeviceProfile singleton's init.
 */
package startup;

import analytics.DeviceProfile;

import android.content.Context;

/** Start-up work of the SDK: collects the device profile. */
public final class SdkStartup {
    public static final SdkStartup instance = new SdkStartup();

    public void init(Context context) {
        DeviceProfile.getInstance().init(context);
    }
}
