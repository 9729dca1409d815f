package modelloader;

import app.option.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;

import loader.Loader;

/** Kind 1: loads a File model, opened as its {@link LoaderConfig} says. */
public final class KeyedLoader implements Loader {
    private final LoaderConfig config;
    public final int kind;

    public KeyedLoader(LoaderConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model, Options options) {
        return new FileFetcher((File) model, config);
    }

    /** Opens the file on load and closes it on cleanup. */
    static final class FileFetcher implements DataFetcher<Object> {
        private final File file;
        private final LoaderConfig config;
        private Object data;

        FileFetcher(File file, LoaderConfig config) {
            this.file = file;
            this.config = config;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Object> callback) {
            try {
                data = config.open(file);
            } catch (IOException e) {
                callback.onLoadFailed(e);
                return;
            }
            callback.onDataReady(data);
        }

        @Override
        public void cleanup() {
            if (data == null) {
                return;
            }
            try {
                config.close(data);
            } catch (IOException ignored) {
                // The file was read already; a failed close loses nothing.
            }
        }

        @Override
        public void cancel() {
            // Opening a file cannot be interrupted.
        }

        @Override
        @SuppressWarnings("unchecked")
        public Class<Object> getDataClass() {
            return (Class<Object>) config.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
