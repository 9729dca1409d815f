/*
 * Keeps one final, untyped callback reference given at construction; a null callback is stored as
 * is.
 */
package app.support;

/**
 * A font request waiting for its typeface; callback is a FontCallback, or null when nobody waits.
 */
public final class TypefaceRequest {
    public final Object callback;

    public TypefaceRequest(Object callback) {
        this.callback = callback;
    }
}
