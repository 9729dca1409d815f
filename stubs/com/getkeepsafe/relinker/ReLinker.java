// Stands in for ReLinker, the native-library loader, as far as the app uses it: its logger interface.
package com.getkeepsafe.relinker;

/** The native-library loader. */
public final class ReLinker {
    private ReLinker() {
    }

    /** A logger of the native-library loader; when one is set, formatted messages are passed on. */
    public interface Logger {
    }
}
