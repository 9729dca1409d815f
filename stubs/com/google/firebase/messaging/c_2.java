// Stands in for the native-library loader's logger interface as bundled in the app.
package com.google.firebase.messaging;

/** A logger of the native-library locator; when one is set, formatted messages are passed on. */
public interface c_2 {
}
