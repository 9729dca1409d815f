/*
 * Builds a real stereo 16-bit AudioTrack and wraps it in a PushHelper together with a callback
 * that collects routed devices. The test then drives the routing listener that PushHelper keeps in
 * its resolver field. Routing changes are simulated with bare AudioRouting objects that do nothing
 * except report a routed device.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRouting;
import android.media.AudioTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

import java.util.ArrayList;
import java.util.List;

import audio.RoutingListener;

@RunWith(RobolectricTestRunner.class)
public class PushHelperMediaTest {

    @Test
    public void routingChangesReachTheAudioCallback() {
        AudioTrack track = new AudioTrack.Builder()
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(44100)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build())
                .setBufferSizeInBytes(4096).build();
        List<AudioDeviceInfo> routed = new ArrayList<>();
        PushHelper helper = new PushHelper(track, routed::add);
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();

        RoutingListener listener = (RoutingListener) helper.resolver;
        // A change that routes to a real device reaches the callback, but a change whose routed
        // device is null is dropped, so only the speaker is collected.
        listener.onRoutingChanged(routerTo(speaker));
        listener.onRoutingChanged(routerTo(null));

        assertEquals(1, routed.size());
        assertSame(speaker, routed.get(0));
        assertTrue(helper.extra instanceof android.os.Handler);
    }

    /**
     * Returns a router whose getRoutedDevice gives the chosen device, which may be null; all its
     * other methods do nothing.
     */
    private static AudioRouting routerTo(AudioDeviceInfo device) {
        return new AudioRouting() {
            @Override public boolean setPreferredDevice(AudioDeviceInfo deviceInfo) { return false; }
            @Override public AudioDeviceInfo getPreferredDevice() { return null; }
            @Override public AudioDeviceInfo getRoutedDevice() { return device; }
            @Override public void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener l, android.os.Handler h) { }
            @Override public void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener l) { }
        };
    }
}
