package loader;

import app.option.Options;

import com.bumptech.glide.load.data.DataFetcher;

/** Turns a model (an asset URI, a resource id, a URL ...) into a fetcher that loads its data. */
public interface Loader {
    /** Returns a fetcher for the model, or null when the model names nothing that exists. */
    DataFetcher<?> buildFetcher(Object model, Options options);
}
