package modelloader;

import android.content.ContentResolver;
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
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        return ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)
                || ContentResolver.SCHEME_CONTENT.equals(scheme);
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model, Options options) {
        return factory.createStreamFetcher((Uri) model);
    }
}
