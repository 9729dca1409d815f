/*
 * Loads File models as local data for Glide. buildFetcher wraps each File in a FileFetcher, which
 * opens it through the FileOpener on loadData, hands the result to the callback, and closes it on
 * cleanup; the opener decides whether the data is a stream or a file descriptor.
 */
package modelloader;

import app.option.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;

import loader.Loader;

/** Kind 1: loads a File model, opened as its {@link FileOpener} says. */
public final class FileLoader implements Loader {
    private final FileOpener opener;
    /**
     * Stored but not read by the shown code.
     */
    public final int kind;

    public FileLoader(FileOpener opener, int kind) {
        this.opener = opener;
        this.kind = kind;
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model, Options options) {
        // The model must be a File; anything else throws ClassCastException. Options are not used.
        return new FileFetcher((File) model, opener);
    }

    /** Opens the file on load and closes it on cleanup. */
    static final class FileFetcher implements DataFetcher<Object> {
        private final File file;
        private final FileOpener opener;
        /**
         * Kept so cleanup can close what loadData opened; null until a successful open.
         */
        private Object data;

        FileFetcher(File file, FileOpener opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Object> callback) {
            try {
                data = opener.open(file);
            } catch (IOException e) {
                // On failure data stays null, so onDataReady is never called and cleanup has
                // nothing to close.
                callback.onLoadFailed(e);
                return;
            }
            callback.onDataReady(data);
        }

        @Override
        public void cleanup() {
            // Skips closing when nothing was opened.
            if (data == null) {
                return;
            }
            try {
                opener.close(data);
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
            // The class comes from the opener so it always matches the type open returns.
            return (Class<Object>) opener.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // Files are on the device, so the data is reported as local.
            return DataSource.LOCAL;
        }
    }
}
