/*
 * Plain FilterInputStream wrapper whose reads pass straight to the wrapped stream.
 */
package datasource;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream of a loaded data source, handed to manifest parsers. */
public final class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream in) {
        super(in);
    }
}
