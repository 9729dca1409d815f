/*
 * Factory of Glide fetchers that read a URI as a stream.
 */
package modelloader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/** Creates the fetcher that opens a local URI as a stream. */
public interface UriFetcherFactory {
    DataFetcher<?> createStreamFetcher(Uri uri);
}
