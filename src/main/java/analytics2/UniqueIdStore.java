package analytics2;

/**
 * Named JSON data holder whose value is read through the given Store.
 */
public final class UniqueIdStore extends data.JsonDataHolder {
    public UniqueIdStore(String str, Store store) {
        super(str, store);
    }
}
