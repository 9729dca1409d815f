/*
 * Names the NamedStore that keeps the super properties under super_properties.
 */
package convert;

import storage.NamedStore;

/** Store of the super properties, a JSON object. */
public final class PropertiesConverter extends NamedStore {
    public PropertiesConverter() {
        super("super_properties", 3);
    }
}
