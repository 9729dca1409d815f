/*
 * JsonDataHolder subtype that passes its name and Store to the parent.
 */
package analytics2;

public final class SuperPropertiesStore extends data.JsonDataHolder {
    public SuperPropertiesStore(String name, Store store) {
        super(name, store);
    }
}
