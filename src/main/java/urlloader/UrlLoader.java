/*
 * Turns URL or string models into UrlFetchers; each model is parsed once, and later requests reuse
 * the parsed URL from a ModelCache.
 */
package urlloader;

import app.option.Option;
import app.option.Options;

import com.bumptech.glide.load.data.DataFetcher;

import common.ModelCache;

import java.net.MalformedURLException;
import java.net.URL;

import loader.Loader;

/** Loads http(s) URLs; the parsed URL of each model is kept in a {@link ModelCache}. */
public final class UrlLoader implements Loader {
    /** Connect and read timeout in milliseconds. */
    public static final Option<Integer> TIMEOUT = Option.memory(2500, "urlloader.UrlLoader.Timeout");

    private final ModelCache cache;

    public UrlLoader(ModelCache cache) {
        this.cache = cache;
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model, Options options) {
        URL url = (URL) cache.get(model);
        if (url == null) {
            try {
                // A URL model is used as is; any other model is cast to String, so a model of
                // another type throws ClassCastException.
                url = model instanceof URL ? (URL) model : new URL((String) model);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("Not a URL: " + model, e);
            }
            cache.put(model, url);
        }
        // Each request gets a new fetcher, whose connect and read timeouts come from the TIMEOUT
        // option.
        return new UrlFetcher(url, (Integer) options.getValue(TIMEOUT));
    }
}
