/*
 * Opens a file as either an InputStream or a read-only ParcelFileDescriptor, chosen by kind, and
 * closes the result.
 */
package modelloader;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** How a file is opened: kind 7 as an InputStream, other kinds as a ParcelFileDescriptor. */
public final class FileOpener {
    public final int kind;

    public FileOpener(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 7 gives a FileInputStream; every other kind gives a read-only descriptor. Both throw
     * when the file cannot be opened.
     */
    public Object open(File file) throws IOException {
        return kind == 7
                ? new FileInputStream(file)
                : ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * data must be what open returned; both result types implement Closeable.
     */
    public void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    public Class<?> getDataClass() {
        // Must stay in step with open, since FileFetcher reports this class for the opened data.
        return kind == 7 ? InputStream.class : ParcelFileDescriptor.class;
    }
}
