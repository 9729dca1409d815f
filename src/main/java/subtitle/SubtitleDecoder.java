/*
 * Contract for decoders: decodeSample reads length bytes of data starting at start and delivers
 * the cues to the output consumer.
 */
package subtitle;

import media.MediaConsumer;

/** Decodes one subtitle sample into timed cues. */
public interface SubtitleDecoder {
    void decodeSample(byte[] data, int start, int length, OutputOptions options, MediaConsumer output);

    /** How new cues replace earlier ones (2: they replace all). */
    int getCueReplacementBehavior();
}
