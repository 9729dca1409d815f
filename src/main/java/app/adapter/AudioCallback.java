/*
 * A single-method callback; implementers receive the new output device for a track.
 */
package app.adapter;

import android.media.AudioDeviceInfo;

/** Told which device an audio track is routed to, so the audio capabilities can follow it. */
public interface AudioCallback {
    void onRoutedDeviceChanged(AudioDeviceInfo device);
}
