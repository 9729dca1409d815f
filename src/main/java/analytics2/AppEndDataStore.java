/*
 * JsonDataHolder subtype that hands its name and Store straight to the parent.
 */
package analytics2;

public final class AppEndDataStore extends data.JsonDataHolder {
    public AppEndDataStore(String name, Store store) {
        super(name, store);
    }
}
