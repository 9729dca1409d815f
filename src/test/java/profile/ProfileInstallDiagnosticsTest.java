/*
 * Checks that a result code reported through the install diagnostics callback becomes the ordered
 * broadcast's result code, as seen by the final receiver.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import analytics.MultiTypeHolder;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallDiagnosticsTest {

    @Test
    public void reportedResultCodeBecomesTheBroadcastResult() {
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiver installer = new ProfileInstallReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Wraps the receiver that is running, so the report acts on this broadcast.
                InstallCallback diagnostics = new MultiTypeHolder(this, 0);
                diagnostics.reportResultCode(7, new java.io.IOException("disk full"));
            }
        };
        app.registerReceiver(installer, new IntentFilter("test.INSTALL_PROFILE"), Context.RECEIVER_NOT_EXPORTED);
        // Starts at -1 so a missing final delivery fails the check.
        int[] result = {-1};

        // The initial code is 0, so only the installer's report can change it to 7.
        app.sendOrderedBroadcast(new Intent("test.INSTALL_PROFILE"), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = getResultCode();
            }
        }, null, 0, null, null);
        // Idling the main looper delivers the ordered broadcast to both receivers.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, result[0]);
    }
}
