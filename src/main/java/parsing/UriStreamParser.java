/*
 * Parses content loaded from a URI, given its stream.
 */
package parsing;

import android.net.Uri;

import datasource.SourceInputStream;

/** Parses what was loaded from a uri. */
public interface UriStreamParser {
    Object parseXml(Uri uri, SourceInputStream stream) throws java.io.IOException;
}
