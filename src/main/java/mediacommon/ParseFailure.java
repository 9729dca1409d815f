/*
 * Checked IOException subclass for unparsable input, with a factory for manifest failures.
 */
package mediacommon;

import java.io.IOException;

/** Input that could not be parsed. */
public final class ParseFailure extends IOException {
    public ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Builds the same exception as the constructor; only the factory name marks the failure as a
     * manifest one.
     */
    public static ParseFailure forMalformedManifest(String message, Throwable cause) {
        return new ParseFailure(message, cause);
    }
}
