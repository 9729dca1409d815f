/*
 * JsonDataHolder subtype forwarding its name and Store to the parent constructor.
 */
package analytics2;

public final class UniqueIdStore extends data.JsonDataHolder {
    public UniqueIdStore(String name, Store store) {
        super(name, store);
    }
}
