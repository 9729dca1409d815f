/*
 * One class in two forms: the no-argument form carries a request's options and template, and the
 * reader form only closes its reader.
 */
package capture;

import app.camera.ImageSource;

import cameraconfig.MutableOptions;
import cameraconfig.OptionsSnapshot;

/**
 * Built with no argument, a capture request builder: its options and template type. Built with a
 * reader, a holder that closes that reader once.
 */
public final class NodeHolder {
    public final MutableOptions options;
    /** The request template; -1 until set. */
    public int templateType = -1;
    public final ImageSource reader;
    private boolean closed;

    public NodeHolder() {
        this.options = new MutableOptions();
        this.reader = null;
    }

    public NodeHolder(ImageSource reader) {
        this.options = null;
        this.reader = reader;
    }

    /** The request's options as they are now. */
    public OptionsSnapshot finish() {
        // Needs the no-argument form, because the reader form has null options.
        return OptionsSnapshot.copyOf(options);
    }

    /** Closes the reader; later calls do nothing. */
    public synchronized void close() {
        // The flag, checked under the lock, makes close idempotent; close needs the reader form,
        // since the other form has a null reader.
        if (!closed) {
            closed = true;
            reader.close();
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }
}
