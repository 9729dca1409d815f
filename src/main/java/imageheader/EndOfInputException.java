/*
 * Checked exception marking input that ended before the bytes a reader was asked for.
 */
package imageheader;

import java.io.IOException;

/** Thrown by a {@link ByteReader} that has no more bytes to give. */
public final class EndOfInputException extends IOException {
    public EndOfInputException() {
        super("Unexpectedly reached the end of the input");
    }
}
