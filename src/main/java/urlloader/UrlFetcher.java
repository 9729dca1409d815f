/*
 * Opens an HTTP connection for one URL and hands the response body to a Glide callback when the
 * status is 2xx. cleanup then closes the body and disconnects, while cancel only sets a flag that
 * loadData checks once the connection is made.
 */
package urlloader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a URL over HTTP; only a 2xx answer gives data. */
public final class UrlFetcher implements DataFetcher<InputStream> {
    private final URL url;
    private final int timeoutMs;
    private HttpURLConnection connection;
    private InputStream stream;
    /**
     * Volatile so that a cancel from another thread is seen by the loading thread.
     */
    private volatile boolean cancelled;

    public UrlFetcher(URL url, int timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // Caches are off, so every load goes to the server.
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.connect();
            if (cancelled) {
                // A cancelled load returns without calling the callback at all.
                return;
            }
            int status = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 gives 2 and passes, while 304 gives 3
            // and 404 gives 4, and both fail.
            if (status / 100 != 2) {
                callback.onLoadFailed(new IOException("Http request failed, status code: " + status));
                return;
            }
            // Kept in a field so that cleanup can close it after the consumer is done.
            stream = connection.getInputStream();
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // Closing a finished response body cannot fail in a way that matters here.
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Nulling both makes a second cleanup do nothing.
        connection = null;
        stream = null;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
