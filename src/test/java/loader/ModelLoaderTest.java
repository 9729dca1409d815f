/*
 * Checks each model loader by building its fetcher with an empty Options and reading what the
 * fetcher hands to a recording callback. The cases are a resource URI, asset and URL streams or
 * failures, file streams, and a content URI registered with Robolectric's content resolver.
 */
package loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.MultiTypeHolder;

import android.app.Application;
import android.net.Uri;

import app.adapter.TaggedWrapper;
import app.option.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelLoaderTest {
    /** Records what a fetcher delivers. */
    static final class Result implements DataFetcher.DataCallback<Object> {
        Object data;
        Exception error;

        @Override
        public void onDataReady(Object data) {
            this.data = data;
        }

        @Override
        public void onLoadFailed(Exception e) {
            error = e;
        }
    }

    /**
     * The result is read as soon as loadData returns, so this relies on the fetcher calling back
     * before it returns.
     */
    private static Result load(Loader loader, Object model) {
        @SuppressWarnings("unchecked")
        DataFetcher<Object> fetcher = (DataFetcher<Object>) loader.buildFetcher(model, new Options());
        Result result = new Result();
        fetcher.loadData(Priority.NORMAL, result);
        return result;
    }

    /**
     * Reads the whole stream as UTF-8 and closes it.
     */
    private static String text(Object stream) throws IOException {
        try (InputStream in = (InputStream) stream) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void resourceLoaderGivesTheResourceUri() {
        Application app = RuntimeEnvironment.getApplication();
        Loader loader = new MultiTypeHolder(app.getResources(), 7).build(new LoaderRegistry());
        Result result = load(loader, android.R.drawable.ic_delete);
        // The resource id becomes a URI naming package, type and entry.
        assertEquals(Uri.parse("android.resource://android/drawable/ic_delete"), result.data);
    }

    @Test
    public void assetLoaderHandlesAssetUrisAndReportsMissingAssets() {
        Application app = RuntimeEnvironment.getApplication();
        Loader loader = new MultiTypeHolder(app.getAssets(), 6).build(new LoaderRegistry());
        Uri asset = Uri.parse("file:///android_asset/missing.png");
        // A missing asset is reported through onLoadFailed, not thrown.
        assertTrue(load(loader, asset).error instanceof IOException);
    }

    @Test
    public void urlLoaderFetchesOverHttpAndFailsOnErrorStatus() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "image".getBytes(StandardCharsets.UTF_8);
            // Only /img answers 200; any other path gets 404 with the same body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/img") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Loader loader = new MultiTypeHolder(8).build(new LoaderRegistry());
            assertEquals("image", text(load(loader, base + "/img").data));
            // The error status becomes an IOException even though a body was sent.
            assertTrue(load(loader, base + "/none").error instanceof IOException);
        } finally {
            // Stopping in finally frees the port when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void fileLoaderOpensTheFileAsAStream() throws Exception {
        File file = File.createTempFile("model", ".bin");
        Files.write(file.toPath(), "bytes".getBytes(StandardCharsets.UTF_8));
        Loader loader = new TaggedWrapper(7).build(new LoaderRegistry());
        assertEquals("bytes", text(load(loader, file).data));
        file.delete();
        // After deletion the same loader reports FileNotFoundException.
        assertTrue(load(loader, file).error instanceof FileNotFoundException);
    }

    @Test
    public void streamFetcherFactoryLoadsContentUris() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://images/1");
        // Robolectric's resolver returns this stream for the URI, so no provider is needed.
        shadowOf(app.getContentResolver()).registerInputStream(
                uri, new ByteArrayInputStream("content".getBytes(StandardCharsets.UTF_8)));
        Loader loader = new TaggedWrapper(app.getContentResolver(), 3).build(new LoaderRegistry());
        assertEquals("content", text(load(loader, uri).data));
    }
}
