/*
 * Factory for Glide data fetchers that read one asset path; UriLoader kind 0 calls it.
 */
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/** Creates the fetcher that opens one asset path. */
public interface AssetFetcherFactory {
    DataFetcher<?> createAssetFetcher(AssetManager assets, String path);
}
