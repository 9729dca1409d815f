/*
 * Carries one integer set at construction, the data type of a finished load, and never changes it.
 */
package app.source;

/** What a finished load delivered: its data type (for example 1: media, 4: manifest). */
public final class LoadResult {
    public final int dataType;

    public LoadResult(int dataType) {
        this.dataType = dataType;
    }
}
