package j1;

import extractor.PeekingInput;

/** The input an extractor reads. */
public final class o_2 extends PeekingInput {
    public o_2(byte[] data) {
        super(data);
    }
}
