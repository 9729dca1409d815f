/*
 * Byte-array input for extractors; peeking is inherited from PeekingInput.
 */
package j1;

import extractor.PeekingInput;

/** The input an extractor reads. */
public final class ExtractorInput extends PeekingInput {
    public ExtractorInput(byte[] data) {
        super(data);
    }
}
