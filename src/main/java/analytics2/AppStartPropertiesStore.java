/*
 * JsonDataHolder whose Store is a NamedStore built from the same name and 3.
 */
package analytics2;

import storage.NamedStore;

public final class AppStartPropertiesStore extends data.JsonDataHolder {
    public AppStartPropertiesStore(String name) {
        super(name, new NamedStore(name, 3));
    }
}
