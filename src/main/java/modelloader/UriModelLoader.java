/*
 * Glide loader for local URIs that hands fetcher creation to a factory.
 */
package modelloader;

import android.net.Uri;

import app.option.Options;

import com.bumptech.glide.load.data.DataFetcher;

import loader.Loader;

/** Loads local URIs (file, android.resource and content schemes) through a fetcher factory. */
public final class UriModelLoader implements Loader {
    private final UriFetcherFactory factory;

    public UriModelLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model, Options options) {
        // The model must be a Uri, else ClassCastException; options are ignored and the factory
        // alone picks the fetcher.
        return factory.createStreamFetcher((Uri) model);
    }
}
