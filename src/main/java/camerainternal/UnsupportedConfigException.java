/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package camerainternal;

/** The camera cannot run the requested configuration. */
public final class UnsupportedConfigException extends Exception {
    public UnsupportedConfigException(String message) {
        super(message);
    }
}
