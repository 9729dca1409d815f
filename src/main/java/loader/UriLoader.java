/*
 * Loader with two modes fixed at construction. Kind 0 strips the asset prefix from the model's
 * text and asks the factory for an asset fetcher. Kind 1 builds a resource URI from an Integer id
 * and delegates to the given loader. Each constructor leaves the other mode's fields null.
 */
package loader;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import app.option.Options;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Kind 0 loads "file:///android_asset/..." URIs through an asset fetcher factory; kind 1 turns a
 * resource id into its "android.resource://" URI and hands that to another loader.
 */
public final class UriLoader implements Loader {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public final int kind;
    private final AssetManager assets;
    private final AssetFetcherFactory fetcherFactory;
    private final Resources resources;
    private final Loader uriLoader;

    /**
     * The kind passed here is not checked, and any value other than 1 takes the asset branch.
     */
    public UriLoader(int kind, AssetManager assets, AssetFetcherFactory fetcherFactory) {
        this.kind = kind;
        this.assets = assets;
        this.fetcherFactory = fetcherFactory;
        resources = null;
        uriLoader = null;
    }

    public UriLoader(Resources resources, PassthroughLoader uriLoader) {
        kind = 1;
        this.resources = resources;
        this.uriLoader = uriLoader;
        assets = null;
        fetcherFactory = null;
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model, Options options) {
        if (kind == 1) {
            int id = (Integer) model;
            Uri uri;
            try {
                uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + resources.getResourcePackageName(id) + '/'
                        + resources.getResourceTypeName(id) + '/'
                        + resources.getResourceEntryName(id));
            } catch (Resources.NotFoundException e) {
                // An unknown id names no resource to load.
                return null;
            }
            return uriLoader.buildFetcher(uri, options);
        }
        String path = model.toString().substring(ASSET_PREFIX.length());
        return fetcherFactory.createAssetFetcher(assets, path);
    }
}
