/*
 * Same shape as SubtitleDecoder: parse a byte slice with options and push the resulting cues to a
 * consumer.
 */
package subtitle;

import media.MediaConsumer;

/** Parses one subtitle sample into timed cues. */
public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, OutputOptions options, MediaConsumer output);

    /** How new cues replace earlier ones (2: they replace all). */
    int getCueReplacementBehavior();
}
