/*
 * A single callback that receives a window layout.
 */
package callback;

import app.window.layout.LayoutInfo;

/**
 * Receives window layouts.
 */
public interface LayoutConsumer {
    void accept(LayoutInfo info);
}
