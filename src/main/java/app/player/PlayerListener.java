package app.player;

import app.cues.CueBatch;
import collection.PeriodList;
import mediacommon.TagMetadata;

/** Receives player events. */
public interface PlayerListener {
    void onMediaMetadataChanged(MediaInfo mediaInfo);

    void onAudioAttributesChanged(AudioAttributeSet audioAttributes);

    void onCues(CueBatch cueBatch);

    /** The cues as a plain list. */
    void onCues(PeriodList cues);

    void onMetadata(TagMetadata metadata);
}
