/*
 * Listens for routing changes on an audio router and forwards the newly routed device to the
 * owner's holder, cast to AudioCallback.
 */
package audio;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

import app.adapter.AudioCallback;
import app.core.PushHelper;

/** Passes the routed device of PushHelper kind 4's track to its AudioCallback. */
public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    private final PushHelper owner;

    public RoutingListener(PushHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        AudioDeviceInfo device = router.getRoutedDevice();
        // When the router reports no routed device, the callback is skipped; a holder that is not
        // an AudioCallback throws ClassCastException at the cast.
        if (device != null) {
            ((AudioCallback) owner.holder).onRoutedDeviceChanged(device);
        }
    }
}
