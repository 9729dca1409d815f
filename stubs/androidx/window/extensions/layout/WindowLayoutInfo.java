// Stands in for the device-supplied window extensions' layout value: a window's display features.
package androidx.window.extensions.layout;

import java.util.List;

public class WindowLayoutInfo {
    private final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    public List getDisplayFeatures() {
        return displayFeatures;
    }
}
