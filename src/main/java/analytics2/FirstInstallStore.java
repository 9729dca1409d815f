/*
 * JsonDataHolder subtype passing its name and given Store unchanged to the parent.
 */
package analytics2;

public final class FirstInstallStore extends data.JsonDataHolder {
    public FirstInstallStore(String name, Store store) {
        super(name, store);
    }
}
