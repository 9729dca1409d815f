/*
 * Checks whether the running process holds a permission by asking the context, using this
 * process's pid and uid.
 */
package Z;

import android.content.Context;
import android.os.Process;

/** Context helpers; {@code checkSelfPermission} is looked up by name. */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    /** {@link android.content.pm.PackageManager#PERMISSION_GRANTED} (0) when this process holds the permission. */
    public static int checkSelfPermission(Context context, String permission) {
        // Otherwise the result is PERMISSION_DENIED (-1).
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
