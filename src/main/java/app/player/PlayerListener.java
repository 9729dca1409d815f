/*
 * Callback interface for metadata, audio attribute, cue and tag metadata changes; cues arrive
 * either batched or as a list.
 */
package app.player;

import app.cues.CueBatch;
import collection.ImmutableList;
import mediacommon.TagMetadata;

/** Receives player events. */
public interface PlayerListener {
    void onMediaMetadataChanged(MediaInfo mediaInfo);

    void onAudioAttributesChanged(AudioAttributeSet audioAttributes);

    void onCues(CueBatch cueBatch);

    /** The cues as a plain list. */
    void onCues(ImmutableList cues);

    void onMetadata(TagMetadata metadata);
}
