/*
 * Singleton loader whose fetcher hands over the model itself at once, as data from a local source
 * whose class is the model's runtime class.
 */
package loader;

import app.option.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/** Loader whose data is the model itself. */
public final class PassthroughLoader implements Loader {
    public static final PassthroughLoader INSTANCE = new PassthroughLoader();

    private PassthroughLoader() {
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model, Options options) {
        // Makes a new fetcher per call around the model; every model is accepted, and null is
        // never returned.
        return new Fetcher(model);
    }

    /** Hands the model over as the loaded data. */
    static final class Fetcher implements DataFetcher<Object> {
        private final Object model;

        Fetcher(Object model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Object> callback) {
            // Delivers synchronously on the calling thread, so cancel and cleanup have nothing
            // left to do.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Nothing was opened.
        }

        @Override
        public void cancel() {
            // Loading is immediate, so there is nothing to stop.
        }

        @Override
        @SuppressWarnings("unchecked")
        public Class<Object> getDataClass() {
            // A null model would throw NullPointerException here.
            return (Class<Object>) model.getClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
