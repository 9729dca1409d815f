/*
 * A plain ArrayList of strings that DeviceUtils uses to hold manufacturer names.
 */
package app.util;

import java.util.ArrayList;

public final class ManufacturerList extends ArrayList<String> {
}
